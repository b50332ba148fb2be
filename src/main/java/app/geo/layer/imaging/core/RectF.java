/*
 * Holds a mutable axis-aligned float rectangle as a top-left corner plus width and height, with
 * right and bottom always derived as x + width and y + height. Static factories build rectangles
 * from corners, points, edges or an ImageContext, and combine two rectangles into their covering
 * box or their overlap. Setters change fields in place, so the shared EMPTY instance is only
 * handed out through copies filled by copyTo.
 */
package app.geo.layer.imaging.core;

import app.geo.layer.runtime.annotations.SourceMarker;
import app.geo.layer.imaging.common.lang.locale.Locale;
import app.geo.layer.imaging.common.lang.reflect.Copyable;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.common.lang.util.FloatMath;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;

@SourceMarker
public class RectF extends Copyable<RectF> {

    /**
     * Never returned directly; empty() and union hand out copies so a caller's setters cannot
     * alter this shared zero rectangle.
     */
    private static final RectF EMPTY = new RectF();
    private float x;
    private float y;
    private float width;
    private float height;

    public RectF() {
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
    }


    public RectF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectF(FloatPoint location, FloatSize size) {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    /**
     * Plain float comparison, so a NaN field never matches and 0.0 matches -0.0.
     */
    public static boolean sameBounds(RectF bounds1, RectF bounds2) {
        return bounds1.x == bounds2.x && bounds1.y == bounds2.y &&
                bounds1.width == bounds2.width && bounds1.height == bounds2.height;
    }

    public static RectF fromBounds(ImageContext bounds) {
        return new RectF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    public static RectF empty() {
        return EMPTY.copy();
    }

    /**
     * Returns the smallest box covering both inputs, even when they lie apart: (0,0,2,2) and
     * (5,5,1,1) give (0,0,6,6).
     */
    public static RectF union(RectF boundsA, RectF boundsB) {
        float left = FloatMath.min(boundsA.x, boundsB.x);
        float right = FloatMath.max(boundsA.x + boundsA.width, boundsB.x + boundsB.width);
        float top = FloatMath.min(boundsA.y, boundsB.y);
        float bottom = FloatMath.max(boundsA.y + boundsA.height, boundsB.y + boundsB.height);
        return new RectF(left, top, right - left, bottom - top);
    }


    /**
     * Ordering each axis makes the corner order irrelevant, so width and height are never
     * negative: (5,1) and (2,4) give (2,1,3,3).
     */
    public static RectF fromPoints(FloatPoint fromPoint, FloatPoint toPoint) {
        float left = FloatMath.min(fromPoint.getX(), toPoint.getX());
        float right = FloatMath.max(fromPoint.getX(), toPoint.getX());
        float top = FloatMath.min(fromPoint.getY(), toPoint.getY());
        float bottom = FloatMath.max(fromPoint.getY(), toPoint.getY());
        return RectF.fromLTRB(left, top, right, bottom);
    }

    /**
     * No reordering here, so a right below left yields a negative width.
     */
    public static RectF fromLTRB(float left, float top, float right, float bottom) {
        return new RectF(left, top, right - left, bottom - top);
    }

    // 相交区域:左边取最大,右侧取最小,上面取最大 下面取最小
    public static RectF intersect(RectF boundsA, RectF boundsB) {
        // Returns the overlap of the two inputs: (0,0,4,4) and (2,2,4,4) give (2,2,2,2).
        float left = FloatMath.max(boundsA.x, boundsB.x);
        float right = FloatMath.min(boundsA.x + boundsA.width, boundsB.x + boundsB.width);
        float top = FloatMath.max(boundsA.y, boundsB.y);
        float bottom = FloatMath.min(boundsA.y + boundsA.height, boundsB.y + boundsB.height);
        // Using >= lets inputs that only touch return a zero-width or zero-height rectangle on the
        // shared edge instead of the EMPTY copy at the origin.
        if (right >= left && bottom >= top) {
            return new RectF(left, top, right - left, bottom - top);
        }
        return EMPTY.copy();
    }


    @Override
    public void copyInto(Object newBounds) {
        // The cast throws ClassCastException for anything that is not a RectF.
        copyTo((RectF) newBounds);
    }

    public final FloatPoint getLocation() {
        return new FloatPoint(x, y);
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final void setSize(FloatSize value) {
        this.width = value.getWidth();
        this.height = value.getHeight();
    }

    public final float getY() {
        return y;
    }

    public final void setLocation(FloatPoint value) {
        x = value.getX();
        y = value.getY();
    }

    public final float getRight() {
        return x + width;
    }

    public final RectF copy() {
        RectF copiedBounds = new RectF();
        copyTo(copiedBounds);
        return copiedBounds;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final boolean isEmpty() {
        // Zero, negative or NaN width counts as empty, as does a zero or negative height.
        return !(width > 0) || height <= 0;
    }

    public final float getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object other) {
        if (!TypeUtils.isInstance(other, RectF.class)) {
            return false;
        }
        RectF otherBounds = TypeUtils.cast(other, RectF.class);
        return otherBounds.x == x &&
                otherBounds.y == y &&
                otherBounds.width == width &&
                otherBounds.height == height;
    }

    @Override
    public int hashCode() {
        // Each field is truncated toward zero to a long, shifted left and right by its own amounts
        // and XORed, so 1.2 and 1.7 hash alike; values equal under equals always hash alike,
        // including 0.0 and -0.0.
        return (int) ((long) x ^
                (((long) y << 13) | ((long) y >> 19)) ^
                (((long) width << 26) | ((long) width >> 6)) ^
                (((long) height << 7) | ((long) height >> 25)));
    }

    /**
     * Keeps x fixed and moves only the right edge: x 2, width 5, setRight(10) gives width 8.
     */
    public final void setRight(float value) {
        float widthDifference = value - getRight();
        width += widthDifference;
    }

    public final void copyTo(RectF rectF) {
        rectF.height = height;
        rectF.width = width;
        rectF.x = x;
        rectF.y = y;
    }


    public final boolean contains(RectF rectF) {
        // All edges are inclusive, so a rectangle contains itself and any rectangle sharing its
        // borders.
        return x <= rectF.x && rectF.x + rectF.width <= x + width &&
                y <= rectF.y && rectF.y + rectF.height <= y + height;
    }

    public final void setY(float y) {
        this.y = y;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final void setBottom(float value) {
        // Like setRight, the top stays put and only the height changes.
        float heightDifference = value - getBottom();
        height += heightDifference;
    }

    public final float getTop() {
        return y;
    }

    public final float getLeft() {
        return x;
    }

    public final float getX() {
        return x;
    }

    public final FloatSize getSize() {
        return new FloatSize(width, height);
    }


    @Override
    public String toString() {
        // Uses the default locale, so number formatting can differ between machines.
        return StringUtil2.format(Locale.getDefault(), "{{X={0}, Y={1}, Width={2}, Height={3}}}",
                x, y, width, height);
    }

    @Override
    public Object clone() {
        // Builds the copy through copy() rather than Object.clone.
        return this.copy();
    }

    public final boolean containsPoint(float x, float y) {
        // Left and top edges are inclusive, right and bottom exclusive: in (0,0,10,10) the point
        // (0,0) is inside but (10,5) is not.
        return this.x <= x && x < this.x + width &&
                this.y <= y && y < this.y + height;
    }

    public final float getWidth() {
        return width;
    }

    public final float getBottom() {
        return y + height;
    }



}
