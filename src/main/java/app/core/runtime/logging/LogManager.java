package app.core.runtime.logging;

import app.geo.layer.runtime.lang.system.Logger2;

/**
 * Gives the key that names a handler class.
 */
public final class LogManager {
    private LogManager() {
    }

    public static Logger2 getLogger(Class<?> type) {
        return new Logger2(type);
    }
}
