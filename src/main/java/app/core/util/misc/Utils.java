package app.core.util.misc;

import app.geo.layer.runtime.lang.system.Logger2;

/**
 * Casts that give null when the value is not of the type, and the key that names a handler class.
 */
public final class Utils {
    private Utils() {
    }

    public static <T> T tryCast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static Logger2 getLogger(Class<?> type) {
        return new Logger2(type);
    }
}
