/*
 * Reads any array through java.lang.reflect.Array, so int[] and String[] are handled alike;
 * primitive elements come back boxed, and get throws ArrayIndexOutOfBoundsException outside 0 to
 * length minus one.
 */
package app.geo.layer.imaging.internal.shared.types;

import java.lang.reflect.Array;

/** A Java array of any element type, read by index. */
public final class ArrayWrapper {
    private final Object array;

    public ArrayWrapper(Object array) {
        if (array == null || !array.getClass().isArray()) {
            throw new IllegalArgumentException("An array is required.");
        }
        this.array = array;
    }

    public int getLength() {
        return Array.getLength(array);
    }

    public Object get(int index) {
        return Array.get(array, index);
    }
}
