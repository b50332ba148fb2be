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

    /** The key that names a handler class. */
    public static app.geo.layer.runtime.lang.system.Logger2 getLogger(Class<?> type) {
        return new app.geo.layer.runtime.lang.system.Logger2(type);
    }

    /** As cast; a primitive type (float.class) takes its boxed values (Float). */
    @SuppressWarnings("unchecked")
    public static <T> T castTo(Object value, Class<T> type) {
        if (type.isPrimitive()) {
            Class<?> boxed = java.lang.invoke.MethodType.methodType(type).wrap().returnType();
            return boxed.isInstance(value) ? (T) value : null;
        }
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

    public static ArrayElementType typeOf(Class<?> type) {
        return new ArrayElementType(type);
    }

    /** As cast, for array types. */
    public static <T> T castArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castValue(Object value, Class<T> type) {
        return cast(value, type);
    }

    /** A new instance made through the type's no-argument constructor. */
    /** A new array of length elements of the type. */
    public static Object newArray(Class<?> type, int length) {
        return java.lang.reflect.Array.newInstance(type, length);
    }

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

    /** The runtime type of array components of the given class. */
    public static ArrayElementType componentType(Class<?> type) {
        return new ArrayElementType(type);
    }

    /** The runtime type for the given class. */
    public static ArrayElementType elementTypeOf(Class<?> type) {
        return new ArrayElementType(type);
    }

    /**
     * The value a new element of the type starts with: zero (or false) for a primitive type and its
     * wrapper, a new instance for a value type (Copyable or ValueStruct, through its no-argument
     * constructor), null for other types.
     */
    public static Object defaultValue(Class<?> type) {
        Class<?> primitive = type.isPrimitive() ? type : java.lang.invoke.MethodType.methodType(type).unwrap().returnType();
        if (primitive.isPrimitive() && primitive != void.class) {
            return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(primitive, 1), 0);
        }
        if (app.geo.layer.core.runtime.base.lang.Copyable.class.isAssignableFrom(type)
                || app.geo.layer.core.lang.base.ValueStruct.class.isAssignableFrom(type)) {
            return createInstance(type);
        }
        return null;
    }

    /** The token that stands for the given type in adapter look-ups. */
    public static Class<?> toToken(Class<?> type) {
        return type;
    }

    /** The runtime type standing for the given class. */
    public static ArrayElementType toClassRef(Class<?> type) {
        return new ArrayElementType(type);
    }
}
