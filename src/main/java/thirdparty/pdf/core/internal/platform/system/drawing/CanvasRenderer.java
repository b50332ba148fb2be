/*
 * Draws onto a RasterBuffer's bitmap through an Android Canvas that is built on first use. After
 * each operation the canvas may be dropped when BitmapSupport.shouldReleaseCanvas says so; the
 * buffer is then released, and the next call prepares it again and builds a fresh Canvas. Each
 * drawing method therefore calls ensureCanvas first and flushIfNeeded last.
 */
package thirdparty.pdf.core.internal.platform.system.drawing;

import app.geo.layer.runtime.lang.system.Disposable;
import thirdparty.pdf.core.internal.platform.system.drawing.ops.DeferredOp;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CanvasRenderer implements Disposable {

    private RasterBuffer image;
    private Canvas canvas;
    private Paint paint;
    private DeferredOp deferred;
    private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;
    private int lineWidth = 1;
    private float opacity = 1.0f;

    private CanvasRenderer(RasterBuffer image) {
        this.image = image;
        this.paint = new Paint();
    }

    public static CanvasRenderer forImage(RasterBuffer image) {
        return new CanvasRenderer(image);
    }

    private void ensureCanvas() {
        if(this.canvas != null) return;

        // The buffer is prepared before the Canvas wraps its bitmap.
        this.image.prepare();
        this.canvas = new Canvas(this.image.getBitmap());
    }

    private void flushIfNeeded() {
        if(BitmapSupport.shouldReleaseCanvas()) {
            this.canvas = null;
            this.image.release();
            this.canvas = null;
        }
    }

    public void clear(PdfColor color) {
        // A separate Paint is used, so the fill color never changes the shared paint that
        // drawImage uses.
        Paint paint = new Paint();
        paint.setColor(color.toArgbInt());
        this.ensureCanvas();
        this.canvas.drawRect(0, 0,
                             this.canvas.getWidth(),
                             this.canvas.getHeight(),
                             paint);

        // The fill color is recorded on the buffer as its background only after the fill has been
        // drawn.
        this.image.backgroundColor = color;
        this.flushIfNeeded();
    }

    public void drawImage(RasterBuffer image, int i, int j) {
        this.ensureCanvas();
        this.canvas.drawBitmap(image.getBitmap(), i, j, this.paint);
        if(this.deferred != null) {
            throw null;
        }
        this.flushIfNeeded();
    }

    @Override
    public void dispose() {
        if(this.canvas != null) {
            this.canvas = null;
            this.image.release();
        }
        this.paint = null;
        this.image = null;
    }
}
