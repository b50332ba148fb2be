package app.geo.layer.runtime.lang.system;

import app.geo.layer.core.lang.common.ManagedArray;

import java.lang.reflect.Array;

/**
 * Searches, clears and makes Java arrays.
 */
public final class ArrayOps {
    private ArrayOps() {
    }

    /**
     * The first index in [start, start + count) holding value (by equals), or -1.
     */
    public static int indexOf(Object[] items, Object value, int start, int count) {
        return ManagedArray.indexOf(items, value, start, count);
    }

    /**
     * The last index holding value (by equals) among the count items that end at start, searching
     * from start down; -1 when none does.
     */
    public static int lastIndexOfRange(Object[] items, Object value, int start, int count) {
        for (int i = start; i > start - count; i--) {
            if (value == null ? items[i] == null : value.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets length items from index on to null.
     */
    public static void clear(Object[] items, int index, int length) {
        java.util.Arrays.fill(items, index, index + length, null);
    }

    public static Object newArray(Class<?> elementType, int length) {
        return Array.newInstance(elementType, length);
    }
}
