/*
 * Abstract drawing surface whose subclasses supply the drawing, clipping, text and state
 * operations, while this class adds a few concrete helpers on top. The static factory `of` picks
 * the implementation from the canvas's runtime type, and `fromGraphics` builds an AWT-backed
 * context around a Graphics2D the caller already has. The concrete transform helpers and
 * `toGraphics2D` work only through the abstract `getGraphics`, so they act directly on whatever
 * Graphics2D a subclass exposes. Disposal is left to each subclass through the DisposableResource
 * contract.
 */
package app.geo.layer.core.internal.common.drawing;

import app.geo.layer.imaging.common.BaseFilter;
import app.geo.layer.imaging.graphics.core.drawing2d.Composite;
import app.geo.layer.imaging.graphics.core.drawing2d.Paint;
import app.geo.layer.imaging.graphics.core.drawing2d.ShapePath;
import app.geo.layer.imaging.graphics.core.drawing2d.Transform;
import app.geo.layer.imaging.graphics.core.image.Options;
import app.geo.layer.imaging.graphics.core.image.PathData;
import app.geo.layer.imaging.graphics.core.image.SpanOptions;
import app.geo.layer.imaging.graphics.core.raster.Raster;
import app.geo.layer.imaging.graphics.core.system.DisposableResource;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Abstract graphics context for platform-independent rendering.
 * Provides drawing primitives, transformations, and state management.
 */
public abstract class GraphicsContext implements DisposableResource {

    /**
     * Filter that draws path data onto a graphics context.
     */
    public static abstract class RenderFilter extends BaseFilter {
        /**
         * Subclasses draw the given path data using the raster, context and options passed in;
         * what the boolean result means is up to each implementation, since no caller is shown
         * here.
         */
        public abstract boolean apply(PathData path, Raster bitmap, GraphicsContext graphicsContext, Options options);
    }

    /**
     * Creates a rendering context from a platform canvas.
     */
    public static GraphicsContext of(Messages canvas) {
        // A PathData canvas is cast and wrapped in a PathGraphics. A null canvas fails the
        // instanceof test and falls through to the AWT branch below.
        if (canvas instanceof PathData) {
            return new PathGraphics((PathData) canvas);
        }

        // Every canvas that is not a PathData, including null, ends up in an AwtGraphicsContext.
        return new AwtGraphicsContext(canvas);
    }

    /**
     * Converts to AWT Graphics2D.
     */
    public static Graphics2D toGraphics2D(GraphicsContext ctx) {
        // A null context yields null instead of throwing; otherwise the result is whatever the
        // subclass's getGraphics returns.
        if (ctx == null) return null;
        return ctx.getGraphics();
    }

    /**
     * Creates a GraphicsContext from an existing Graphics2D.
     */
    public static GraphicsContext fromGraphics(Graphics2D g) {
        // Wraps the given graphics in a context backed by a 1x1 bitmap
        Bitmap temp = new Bitmap(1, 1);
        // The bitmap only satisfies the constructor; the real drawing target is set on the next
        // line.
        AwtGraphicsContext ctx = new AwtGraphicsContext(temp);
        // The field is assigned after construction, so whatever graphics the constructor derived
        // from the 1x1 bitmap is replaced by the caller's Graphics2D. This needs package access to
        // the field.
        ctx.graphics = g;
        return ctx;
    }

    /**
     * Returns the current transform (alternate API).
     */
    public Transform getTransform2() {
        // Graphics2D.getTransform returns a copy, so the wrapped Transform is a snapshot and later
        // changes to the context do not show through it.
        return Transform.wrap(getGraphics().getTransform());
    }

    public abstract void setFont(ArgbColor font);

    /**
     * Transforms by the given affine transform (alternate API).
     */
    public void transform2(AffineTransform tx) {
        // Graphics2D.transform concatenates, so tx is applied first in user space. For example, if
        // the current transform is a translation by (10, 0) and tx scales by 2, the point (1, 0)
        // maps to (2, 0) and then to (12, 0).
        getGraphics().transform(tx);
    }

    /**
     * Sets the current transform (alternate API).
     */
    public void setTransform2(Transform transform) {
        // This replaces the whole transform rather than composing with it. A null transform throws
        // on the getDelegate call before the graphics is touched.
        getGraphics().setTransform(transform.getDelegate());
    }

    public abstract void drawPoints(Path path, FloatPoint[] points, int mode);

    public abstract void drawPolylines(Path path, FloatPoint[] points);

    public abstract void drawPolygon(Canvas canvas, FloatPoint[] points);

    public abstract void drawLines(Canvas canvas, FloatPoint[] points);

    public abstract void drawCurves(Canvas canvas, FloatPoint[] points);

    public abstract void fillPathWithColor(Path path, ShapePath shape);

    public abstract void fillRegion(Canvas canvas, FloatRect rect);

    public abstract void fillPolygon(Path path, FloatRect[] rects);

    public abstract void drawFrame(Canvas canvas, FloatPoint[] points, float tension);

    public abstract void drawPath(Canvas canvas, FloatPoint[] points, float tension, int mode);

    public abstract void fillPolygons(Canvas canvas, FloatRect[] rects);

    public abstract void drawSpan(Messages image, FloatPoint[] points, FloatRect sourceRect,
            int unit, SpanOptions options);

    public abstract void drawGlyphs(Messages image, FloatRect destRect, FloatRect sourceRect,
            int unit);

    public abstract void drawArc(Path path, FloatPoint[] points, int mode,
            float tension);

    public abstract void strokePath(Path path, FloatRect rect);

    public abstract void drawTiles(Messages image, FloatPoint[] points, FloatRect sourceRect,
            int unit);

    public abstract Matrix getClip();

    public abstract TextLayout createText(String text, Font font, TextLayout layoutArea, TextStyle style);

    public abstract Paint getPaint();

    public abstract void drawAt(Messages image, int x, int y);

    public abstract void drawShapeAt(Path path, Outline rect, float startAngle, float sweepAngle);

    public abstract void drawString(String text, Font font, Path path, FloatPoint point);

    public abstract void drawStyledText(String text, Font font, Path path, FloatPoint point,
            TextStyle style);

    public abstract void drawLabel(String text, Font font, Path path, FloatRect rect,
            TextStyle style);

    public abstract void drawText(String text, Font font, Path path, FloatRect rect);

    public abstract void drawIcon(FloatRect rect, int mode);

    public abstract void drawGlyph(Canvas canvas, FloatRect rect, float startAngle, float sweepAngle);

    public abstract void fillRect(Canvas canvas, int x, int y, int width, int height);

    public abstract void drawCompositeShape(Messages image, Outline destRect, Outline sourceRect,
            int unit);

    public abstract void drawImageAt(Canvas canvas, FloatRect rect, float startAngle,
            float sweepAngle);

    public abstract void setPaint(Paint paint);

    public abstract void fillOutline(Messages image, Outline rect);

    public abstract void rotate(float x, float y, int order);

    public abstract void translate(float x, float y);

    public abstract void drawSegment(Messages image, FloatPoint point);

    public abstract void setFlatness(float angle, int order);

    public abstract void setClip(Matrix region, int mode);

    public abstract void shear(float x, float y);

    public abstract void reset();

    public abstract void setRenderingHint(ShapePath shape, int mode);

    /**
     * The concrete helpers above and toGraphics2D rely on this, so they fail if an implementation
     * returns null.
     */
    public abstract Graphics2D getGraphics();

    public abstract void copyArea(Messages image, int x, int y, int width, int height);

    public abstract void drawLineSegment(Canvas canvas, FloatPoint start, FloatPoint end);

    public abstract TextLayout layoutText(String text, Font font);

    public abstract void setStrokeCap(int value);

    /**
     * Unlike setTransform2, this is left to the subclass, which can keep its own state in step
     * with the new matrix.
     */
    public abstract void setMatrix(Transform transform);

    public abstract float getStrokeWidth();

    public abstract void setComposite(Composite composite);

    /**
     * transform2 also bypasses this method, concatenating on the Graphics2D directly, so mixing
     * the two APIs can leave subclass-held state out of step with the underlying graphics.
     */
    public abstract void concatTransform(Matrix region);

    public abstract void copyState(Messages image, IntPoint point);

    public abstract void flush();

    public abstract void setRenderHint(int value);

    public abstract void drawPathOutline(Path path, Outline rect);

    /**
     * Redeclared abstract so that each concrete context must provide its own release logic for the
     * DisposableResource contract.
     */
    @Override
    public abstract void dispose();

    /**
     * Subclasses decide how this copy is produced, while getTransform2 always goes through the
     * Graphics2D's own copy.
     */
    public abstract Transform copyTransform();

    public abstract void setStyle(Transform transform, int order);

    public abstract void fillWithColor(Canvas canvas, ShapePath shape);

    public abstract void drawOutline(Canvas canvas, Outline rect);

    public abstract float getMiterLimit();

    public abstract float getOpacity();

    public abstract void setTextAntialias(int value);

    public abstract void setMiterLimit(float miterLimit);

    public abstract int getLineJoin();

    public abstract void drawPathMatrix(Path path, float x, float y, float width, float height,
            float startAngle, float sweepAngle);

    public abstract void fillPath(Path path, FloatRect rect);

    public abstract void drawPolyline(Canvas canvas, FloatPoint[] points, int offset, int segments,
            float tension);

    /**
     * Paired with getRenderingOrigin below; an implementation should return the origin last set
     * here so callers can save and restore it.
     */
    public abstract void setRenderingOrigin(IntPoint origin);

    public abstract int getStrokeJoin();

    public abstract void drawRegion(Messages image, Outline destRect, int x, int y, int width, int height,
            int unit, SpanOptions options);

    public abstract void drawRect(Path path, int x, int y, int width, int height);

    public abstract IntPoint getRenderingOrigin();

    public abstract void setAntialias(int value);

    public abstract int getCompositeRule();

    /**
     * setTransform2 bypasses this method and writes straight to the Graphics2D, so any transform
     * state a subclass tracks here is not updated when the alternate API is used.
     */
    public abstract void setTransform(Transform transform);

    public abstract int getRenderHint();

    public abstract void setStrokeJoin(int value);

    public abstract Composite getComposite();

    public abstract void setLineCap(int value);

    public abstract int getRenderQuality();

    public abstract void drawRoundedRect(Path path, float x, float y, float width, float height);

    public abstract void drawInRect(Messages image, Outline rect);

    public abstract void drawAtPosition(Messages image, float x, float y);

    public abstract void applyTransform(Messages image, Transform transform);

    public abstract void drawQuad(Canvas canvas, FloatPoint first, FloatPoint second,
            FloatPoint third, FloatPoint fourth);

    public abstract int getStrokeCap();

    public abstract void scaleBy(float x, float y, int order);

    public abstract void setOrigin(Messages image, int x, int y);

    public abstract void setInterpolation(int value);

    public abstract int getLineStyle();

    public abstract int getLineCap();

    /**
     * Both a path and a region are supplied; how the two are combined into the clip is left to the
     * implementation, alongside setClip, which takes a mode.
     */
    public abstract void clipPath(Path path, Matrix region);

    public abstract void setCompositeRule(int value);

    public abstract Composite createComposite(FloatRect destRect, FloatRect sourceRect, int unit);
}
