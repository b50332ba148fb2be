package app.geo.layer.logging;

import app.geo.layer.runtime.lang.system.Logger2;

/**
 * Gives the key that names a handler class.
 */
public final class LogFactory {
    private LogFactory() {
    }

    public static Logger2 getLogger(Class<?> type) {
        return new Logger2(type);
    }
}
