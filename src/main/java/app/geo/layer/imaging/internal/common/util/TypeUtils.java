package app.geo.layer.imaging.internal.common.util;

import app.geo.layer.core.runtime.base.arrays.ArrayElementType;

/** Type checks and casts; the casts give null when the value is not of the type. */
public final class TypeUtils {
    private TypeUtils() {
    }

    private static final java.util.Map<Class<?>, Object> ADAPTERS = new java.util.concurrent.ConcurrentHashMap<Class<?>, Object>();

    /** Records the adapter that serves the given type; a later one replaces it. */
    public static void register(Class<?> type, Object adapter) {
        ADAPTERS.put(type, adapter);
    }

    public static boolean isInstance(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castOrNull(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T tryCast(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T getAs(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static ArrayElementType getType(Class<?> type) {
        return new ArrayElementType(type);
    }

    /** A new instance made through the type's no-argument constructor. */
    public static Object createInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + type.getName(), e);
        }
    }

    /** Truncates toward zero. */
    public static int toInt(double value) {
        return (int) value;
    }

    /** Truncates toward zero. */
    public static long toLong(double value) {
        return (long) value;
    }
}
