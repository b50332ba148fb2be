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
}
