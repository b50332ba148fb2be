package app.geo.layer.util.lang;

import app.geo.layer.runtime.lang.system.Logger2;

/**
 * Casts that give null when the value is not of the type, and the handler key of a class.
 */
public final class Casts {
    private Casts() {
    }

    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * The key that names the given handler class.
     */
    public static Logger2 getLogger(Class<?> type) {
        return new Logger2(type);
    }
}
