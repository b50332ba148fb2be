/*
 * Adds no state to TagBase; cloneInstance builds its copy through TagBase's copy constructor.
 */
package app.geo.layer.imaging.options;

public class LegacySettings extends TagBase {

    public LegacySettings() {
    }

    private LegacySettings(LegacySettings other) {
        super(other);
    }

    @Override
    protected final Object cloneInstance() {
        return new LegacySettings(this);
    }

}
