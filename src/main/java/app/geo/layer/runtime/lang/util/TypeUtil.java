package app.geo.layer.runtime.lang.util;

import app.geo.layer.runtime.lang.system.Logger2;

/**
 * Casts that give null when the value is not of the type, and the key that names a handler class.
 */
public final class TypeUtil {
    private TypeUtil() {
    }

    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static Logger2 typeOf(Class<?> type) {
        return new Logger2(type);
    }
}
