package app.geo.layer.core.lang.common;

/**
 * An array seen as a whole: its rank and bounds, and copies between arrays. Java arrays are
 * one-dimensional and zero based.
 */
public class ManagedArray {
    private final Object data;

    private ManagedArray(Object data) {
        this.data = data;
    }

    public static ManagedArray asArray(Object[] items) {
        return new ManagedArray(items);
    }

    /** Copies length items; overlapping ranges of the same array are copied as if through a buffer. */
    public static void copy(ManagedArray source, int sourceIndex, ManagedArray destination, int destinationIndex, int length) {
        System.arraycopy(source.data, sourceIndex, destination.data, destinationIndex, length);
    }

    public static void copyArray(Object[] source, int sourceIndex, Object[] destination, int destinationIndex, int length) {
        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }

    /** The first index in [start, start + count) holding value (by equals), or -1. */
    public static int indexOf(Object[] items, Object value, int start, int count) {
        for (int i = start; i < start + count; i++) {
            if (value == null ? items[i] == null : value.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    public int rank() {
        return 1;
    }

    public int lowerBound(int dimension) {
        if (dimension != 0) {
            throw new IndexOutOfBoundsException("dimension");
        }
        return 0;
    }
}
