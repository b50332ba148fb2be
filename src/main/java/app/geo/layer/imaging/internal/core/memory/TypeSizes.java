package app.geo.layer.imaging.internal.core.memory;

/** Sizes in bytes of the primitive types and their boxes. */
public final class TypeSizes {
    private TypeSizes() {
    }

    /** The bytes taken by count values of the type. */
    public static long sizeOf(Class<?> type, int count) {
        return (long) sizeOf(type) * count;
    }

    public static int sizeOf(Class<?> type) {
        if (type == byte.class || type == Byte.class || type == boolean.class || type == Boolean.class) {
            return 1;
        }
        if (type == short.class || type == Short.class || type == char.class || type == Character.class) {
            return 2;
        }
        if (type == int.class || type == Integer.class || type == float.class || type == Float.class) {
            return 4;
        }
        if (type == long.class || type == Long.class || type == double.class || type == Double.class) {
            return 8;
        }
        throw new IllegalArgumentException("Not a primitive type: " + type.getName());
    }
}
