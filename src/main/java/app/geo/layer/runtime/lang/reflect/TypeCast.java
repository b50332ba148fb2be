package app.geo.layer.runtime.lang.reflect;

/**
 * Casts that give null when the value is not of the type.
 */
public final class TypeCast {
    private TypeCast() {
    }

    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
