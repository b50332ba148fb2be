package app.core.runtime.util;

import app.geo.layer.runtime.lang.system.Logger2;

/**
 * Casts that give null when the value is not of the type, and the key that names a handler class.
 */
public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static Logger2 getLogger(Class<?> type) {
        return new Logger2(type);
    }
}
