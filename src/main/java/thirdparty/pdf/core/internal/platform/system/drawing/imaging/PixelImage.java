package thirdparty.pdf.core.internal.platform.system.drawing.imaging;

import app.geo.layer.runtime.lang.system.PixelData;
import thirdparty.pdf.core.internal.platform.system.drawing.Rectangle2;

/**
 * Pixels locked out of a bitmap: the whole image's size, the row stride in bytes, the pixel
 * format code, the pixel values, and the rectangle those values cover.
 */
public class PixelImage {
    /** 32 bits per pixel, alpha, red, green and blue, as Bitmap.getPixels gives them. */
    private static final int FORMAT_32BPP_ARGB = 2498570;

    private final int width;
    private final int height;
    private final int stride;
    private final int format;
    private final int[] bits;
    private final PixelData pixelData;
    private Rectangle2 bounds;

    public PixelImage(int width, int height, int stride, int[] bits) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.format = FORMAT_32BPP_ARGB;
        this.bits = bits;
        this.pixelData = new PixelData(bits, 0);
        this.bounds = new Rectangle2(0, 0, width, height);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }

    public PixelData getPixelData() {
        return pixelData;
    }

    /** Number of int values the pixels take. */
    public int getDataLength() {
        return bits.length;
    }

    public int getFormat() {
        return format;
    }

    /** Bytes in one row, padding included; the stride without its sign. */
    public int getRowSize() {
        return Math.abs(stride);
    }

    public int getStride() {
        return stride;
    }
}
