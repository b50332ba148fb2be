package app.geo.layer.core.model;

public class DataBlock extends Entity2 {

    /**
     * The array is held by reference, so later edits by the caller show through.
     */
    private byte[] data;

    /**
     * Sets the data.
     *
     * @param data The data.
     */
    public final void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Gets the data.
     *
     * @return The data.
     */
    public final byte[] getData() {
        return data;
    }

    /**
     * Only the array is dropped; the handle is left unchanged.
     */
    @Override
    protected final void release() {
        this.data = null;
    }
}
