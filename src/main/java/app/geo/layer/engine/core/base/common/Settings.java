package app.geo.layer.engine.core.base.common;

/**
 * A store's settings; DEFAULTS holds the values a reset store starts from.
 */
public final class Settings {
    public static final Settings DEFAULTS = new Settings();

    /** Copies these settings into the given instance. */
    public void copyTo(Settings target) {
    }
}
