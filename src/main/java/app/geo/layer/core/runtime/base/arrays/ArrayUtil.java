package app.geo.layer.core.runtime.base.arrays;

import java.util.Arrays;

/**
 * Range operations on object arrays; items are compared with equals (null matches null).
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Sets length slots from index on to null. */
    public static void clearRange(Object[] items, int index, int length) {
        Arrays.fill(items, index, index + length, null);
    }

    /** Reverses the order of length slots from index on. */
    public static void reverseRange(Object[] items, int index, int length) {
        for (int i = index, j = index + length - 1; i < j; i++, j--) {
            Object t = items[i];
            items[i] = items[j];
            items[j] = t;
        }
    }

    /** The first index in [start, start + count) holding value, or -1. */
    public static int indexOfRange(Object[] items, int start, int count, Object value) {
        for (int i = start; i < start + count; i++) {
            if (value == null ? items[i] == null : value.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The first index in [start, start + count) holding value, or -1. */
    public static int indexOfRange(Object[] items, Object value, int start, int count) {
        return indexOfRange(items, start, count, value);
    }

    /** Searches backwards from startIndex over count slots; the last index holding value, or -1. */
    public static int lastIndexOfRange(Object[] items, Object value, int startIndex, int count) {
        for (int i = startIndex; i > startIndex - count; i--) {
            if (value == null ? items[i] == null : value.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A new array of the given element type and length. Elements of a class type are each set to
     * a new instance made by its no-argument constructor, as for value types.
     */
    public static Object createInstance(Class<?> elementType, int length) {
        Object array = java.lang.reflect.Array.newInstance(elementType, length);
        if (!elementType.isPrimitive()) {
            try {
                java.lang.reflect.Constructor<?> ctor = elementType.getDeclaredConstructor();
                for (int i = 0; i < length; i++) {
                    java.lang.reflect.Array.set(array, i, ctor.newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create elements of " + elementType.getName(), e);
            }
        }
        return array;
    }

    /** The plain Java array behind the given array object. */
    public static Object unboxArray(Object array) {
        if (array != null && !array.getClass().isArray()) {
            throw new IllegalArgumentException("Array required");
        }
        return array;
    }
}
