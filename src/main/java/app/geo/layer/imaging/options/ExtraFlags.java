/*
 * Adds a flags field starting at zero to SegmentBase; cloneInstance builds its copy through
 * SegmentBase's copy constructor.
 */
package app.geo.layer.imaging.options;

public class ExtraFlags extends SegmentBase {

    private int flags = 0;

    public ExtraFlags() {
    }

    private ExtraFlags(ExtraFlags other) {
        super(other);
    }

    @Override
    protected final Object cloneInstance() {
        return new ExtraFlags(this);
    }

}
