package app.geo.layer.imaging.data.internal.items;

import app.geo.layer.imaging.core.ImageContext;

import java.lang.reflect.Array;

/** A view of length elements of an array, from offset on, with the buffer context that goes with it. */
public class Item<T> {
    private final Object array;
    private final int offset;
    private final int length;
    private final ImageContext buffers;

    public Item(Object array, int offset, int length, ImageContext buffers) {
        this.array = array;
        this.offset = offset;
        this.length = length;
        this.buffers = buffers;
    }

    /** A view of the whole array. */
    public Item(Object array, ImageContext buffers) {
        this(array, 0, Array.getLength(array), buffers);
    }
}
