/*
 * Wraps a mutable java.awt.geom.Rectangle2D.Float as a float rectangle with location, size and
 * min/max edges, plus helpers to build, combine, grow and compare rectangles. The max edges are
 * derived as x + width and y + height, so union, contains and getMaxX/getMaxY see width and height
 * changes at once. copy, copyInto, inflated and set write through the setters into a separate
 * backing object, while getRectangle hands out the live one.
 */
package app.geo.layer.core.internal.common.drawing;

import app.geo.layer.core.internal.common.base.Settable;
import app.geo.layer.core.internal.common.util.NumberFormats;
import app.geo.layer.core.internal.common.util.ReferenceUtil;
import app.geo.layer.core.lang.Retained;

import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

@Retained
public class FloatRect extends Settable<FloatRect> {

    private static boolean checkNull = true;

    /**
     * Shared mutable instance with all four values 0, which isEmpty reports as empty.
     */
    public static FloatRect DEFAULT = new FloatRect();
    private Rectangle2D.Float rect = new Rectangle2D.Float();

    public FloatRect() {
    }

    public FloatRect(float x, float y, float width, float height) {
        this.rect = new Rectangle2D.Float(x, y, width, height);
    }

    public FloatRect(FloatPoint location, Size size) {
        this.rect = new Rectangle2D.Float(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public FloatRect(RectangularShape rect) {
        // Narrows the shape's double bounds to float.
        this.rect = new Rectangle2D.Float((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight());
    }

    public static FloatRect union(FloatRect x, FloatRect y) {
        // Takes the smaller min edges and the larger max edges; (0,0,2,2) with (1,1,3,3) gives
        // (0,0,4,4). Empty rectangles are not skipped, so their corners still widen the result.
        return fromCorners(Math.min(x.getMinX(), y.getMinX()), Math.min(x.getMinY(), y.getMinY())
                , Math.max(x.getMaxX(), y.getMaxX()), Math.max(x.getMaxY(), y.getMaxY()));
    }

    public static boolean sameBounds(FloatRect x, FloatRect y) {
        return x.getX() == y.getX()
                && x.getY() == y.getY()
                && x.getWidth() == y.getWidth()
                && x.getHeight() == y.getHeight();
    }

    public static FloatRect inflated(FloatRect rect, float dx, float dy) {
        // Works on a copy so the argument is left unchanged; (10,10,4,4) inflated by (1,2) gives
        // (9,8,6,8).
        FloatRect tmp = new FloatRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        tmp.inflate(dx, dy);
        return tmp;
    }

    public static FloatRect fromCorners(float minX, float minY, float maxX, float maxY) {
        // Swapped corners give a negative width or height, which isEmpty treats as empty.
        return new FloatRect(minX, minY, maxX - minX, maxY - minY);
    }

    public static FloatRect fromBounds(Bounds b) {
        return new FloatRect(b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }

    @Override
    public void set(Object o) {
        // Writes this rectangle into the argument, not the other way round.
        copyInto((FloatRect) o);
    }

    public float getHeight() {
        return this.rect.height;
    }

    public void setY(float value) {
        this.rect.y = value;
    }

    public void setSize(Size sz) {
        this.setWidth(sz.getWidth());
        this.setHeight(sz.getHeight());
    }

    // Expands the rectangle by the given size on every side.
    public void grow(Size sz) {
        // x and y move out by the amount and the size grows by twice it, keeping the center fixed;
        // negative values shrink the rectangle.
        this.rect.x -= sz.getWidth();
        this.rect.y -= sz.getHeight();
        this.rect.width += sz.getWidth() * 2.0F;
        this.rect.height += sz.getHeight() * 2.0F;
    }

    public float getMaxX() {
        return getX() + getWidth();
    }

    // Grows the rectangle on every side by dx and dy.
    public void inflate(float dx, float dy) {
        this.grow(new Size(dx, dy));
    }

    public boolean contains(FloatRect r) {
        // Edges are inclusive, so a rectangle contains itself, and no emptiness check is made.
        return this.getX() <= r.getX()
                && r.getMaxX() <= this.getMaxX()
                && this.getY() <= r.getY()
                && r.getMaxY() <= this.getMaxY();
    }

    public float getMinY() {
        return this.getY();
    }

    public FloatRect copy() {
        FloatRect tmp = new FloatRect();
        this.copyInto(tmp);
        return tmp;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object o) {
        if (!FloatRect.checkNull && o == null)
            throw new AssertionError();
        FloatRect x = null;
        if (ReferenceUtil.sameRef(x, o))
            return false;
        x = this;
        if (ReferenceUtil.sameRef(x, o))
            return true;
        if (!(o instanceof FloatRect))
            return false;
        FloatRect rect = (FloatRect) o;
        // Exact float comparison of all four values, matching sameBounds.
        return rect.getX() == this.getX()
                && rect.getY() == this.getY()
                && rect.getWidth() == this.getWidth()
                && rect.getHeight() == this.getHeight();
    }

    @Override
    public int hashCode() {
        // Sums the four values and truncates; (1,2,3,4) gives 10, and different rectangles with
        // the same sum collide.
        return (int) (getX() + getY() + getWidth() + getHeight());
    }

    public void copyInto(FloatRect target) {
        target.setX(this.getX());
        target.setY(this.getY());
        target.setWidth(this.getWidth());
        target.setHeight(this.getHeight());
    }

    public Size getSize() {
        return new Size(this.getWidth(), this.getHeight());
    }

    final Rectangle2D.Float getRectangle() {
        // Returns the live backing object; changes made through it change this rectangle.
        return this.rect;
    }

    public float getMinX() {
        return this.getX();
    }

    public FloatPoint getLocation() {
        // Returns a new FloatPoint on each call, so changing it does not move the rectangle.
        return new FloatPoint(this.getX(), this.getY());
    }

    public float getY() {
        return this.rect.y;
    }

    public void setHeight(float value) {
        this.rect.height = value;
    }

    public float getX() {
        return this.rect.x;
    }

    public void setX(float value) {
        this.rect.x = value;
    }

    public boolean isEmpty() {
        // A zero or negative width or height counts as empty.
        return this.getWidth() <= 0.0F || this.getHeight() <= 0.0F;
    }

    @Override
    public String toString() {
        // Each value goes through NumberFormats.formatFloat, giving the form
        // {X=..,Y=..,Width=..,Height=..}.
        return "{X="
                + NumberFormats.formatFloat(this.getX())
                + ",Y="
                + NumberFormats.formatFloat(this.getY())
                + ",Width="
                + NumberFormats.formatFloat(this.getWidth())
                + ",Height="
                + NumberFormats.formatFloat(this.getHeight())
                + "}";
    }

    public float getMaxY() {
        return this.getY() + this.getHeight();
    }

    @Override
    public Object copy2() {
        return copy();
    }

    public float getWidth() {
        return this.rect.width;
    }

    public void setWidth(float value) {
        this.rect.width = value;
    }
}
