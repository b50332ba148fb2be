/*
 * Holds an image as a width, a height and a pixel byte array. Unlike Bitmap2 it has no stride or
 * offset, and nothing ties the array length to width times height.
 */
package app.geo.layer.core.model;

public class Frame extends EntityBase {

    private int width;
    private byte[] pixels;
    private int height;

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final void setPixels(byte[] value) {
        pixels = value;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final byte[] getPixels() {
        return pixels;
    }

    public final void setWidth(int value) {
        width = value;
    }


}
