package thirdparty.pdf.core.internal.platform.system.drawing;

import android.graphics.Bitmap;

/**
 * Pixels held in an Android Bitmap; prepare makes the bitmap ready to draw on, release hands
 * the drawn bitmap back. backgroundColor records the colour the buffer was last cleared with.
 */
public abstract class RasterBuffer {
    private Bitmap bitmap;
    PdfColor backgroundColor;

    protected RasterBuffer() {
    }

    protected RasterBuffer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    protected void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * A Canvas draws only on a mutable bitmap, so an immutable one is replaced by a mutable copy.
     */
    public void prepare() {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(bitmap.getConfig(), true);
        }
    }

    public void release() {
        bitmap.prepareToDraw();
    }

    /**
     * Pixel format code; bits 8 to 15 give the bits per pixel.
     */
    protected int pixelFormat;

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /**
     * A format code that gives no bits per pixel names no pixel layout.
     */
    protected static void checkFormat(int format) {
        if (((format >> 8) & 0xff) == 0) {
            throw new IllegalArgumentException("Unsupported pixel format: " + format);
        }
    }

    public void getPixels(int[] pixels, int offset, int stride, int x, int y, int width, int height) {
        bitmap.getPixels(pixels, offset, stride, x, y, width, height);
    }

    public void setPixels(int[] pixels, int offset, int stride, int x, int y, int width, int height) {
        bitmap.setPixels(pixels, offset, stride, x, y, width, height);
    }
}
