/*
 * Holds a raw pixel byte array together with width, height, stride and offset values that describe
 * how to read it. Nothing here checks that these values fit the array's length.
 */
package app.geo.layer.core.model;

public class Bitmap2 extends EntityBase {
    private byte[] pixels;
    private int width;
    private int height;
    private int stride;
    private int offset;

    public final void setWidth(int value) {
        width = value;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getStride() {
        return stride;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    public final byte[] getPixels() {
        return pixels;
    }

    /**
     * Overrides the base hook by dropping only the array reference. Size, stride and offset keep
     * their values.
     */
    @Override
    protected final void ClearPixels() {
        pixels = null;
    }

    public final void setPixels(byte[] value) {
        pixels = value;
    }

    public final void setStride(int value) {
        stride = value;
    }
}
