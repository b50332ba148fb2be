package app.geo.layer.runtime.lang.log;

import app.geo.layer.runtime.lang.system.Logger2;

/**
 * Gives the key that names a handler class.
 */
public final class Loggers {
    private Loggers() {
    }

    public static Logger2 getLogger(Class<?> type) {
        return new Logger2(type);
    }
}
