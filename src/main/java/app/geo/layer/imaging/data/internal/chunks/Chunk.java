package app.geo.layer.imaging.data.internal.chunks;

/** A chunk of data: length elements of an array from offset on; a copy when the array is not the source's own. */
public abstract class Chunk {
    public final int offset;
    public final int length;
    private final Object array;
    private final boolean copy;

    protected Chunk(Object array, int offset, int length, boolean copy) {
        this.array = array;
        this.offset = offset;
        this.length = length;
        this.copy = copy;
    }

    public Object getArray() {
        return array;
    }

    public boolean isCopy() {
        return copy;
    }

    /** The buffer that backs the chunk while it is in use. */
    public abstract Object createBuffer();
}
