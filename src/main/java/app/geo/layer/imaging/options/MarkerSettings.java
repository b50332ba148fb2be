/*
 * Adds no state to ReaderBase; cloneInstance passes this instance, as an ImageListener, to
 * ReaderBase's constructor.
 */
package app.geo.layer.imaging.options;

public class MarkerSettings extends ReaderBase {

    public MarkerSettings() {
    }

    private MarkerSettings(ImageListener ext) {
        super(ext);
    }

    @Override
    protected final Object cloneInstance() {
        return new MarkerSettings(this);
    }

}
