/*
 * Mutable integer 2D point with value equality, copy helpers and conversion to and from BufferKey.
 * The shared origin instance is only handed out as a copy, so callers cannot change it.
 */
package app.geo.layer.imaging.core;

import app.geo.layer.imaging.common.lang.locale.Locale;
import app.geo.layer.imaging.internal.runtime.convert.NumberConverter;
import app.geo.layer.imaging.internal.runtime.types.CopyableObject;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.meta.ExportedType;

@ExportedType
public class Point extends CopyableObject<Point> {

    /**
     * Compares both coordinates; a null argument throws NullPointerException.
     */
    public static boolean areDifferent(Point lhs, Point rhs) {
        return !(lhs.xCoord == rhs.xCoord && lhs.yCoord == rhs.yCoord);
    }

    /**
     * Returns a fresh (0, 0) each call, so changes made to the result never reach the shared
     * origin.
     */
    public static Point getOrigin() {
        return origin.copy();
    }

    public static BufferKey toPointData(Point value) {
        return new BufferKey(value.xCoord, value.yCoord);
    }

    /**
     * Each BufferKey coordinate is converted back to int through NumberConverter.toInt32.
     */
    public static Point fromPointData(BufferKey data) {
        return new Point(NumberConverter.toInt32(data.getX()), NumberConverter.toInt32(data.getY()));
    }

    private static final Point origin;
    private int xCoord;
    private int yCoord;

    public Point() {
    }

    public Point(int x, int y) {
        this.xCoord = x;
        this.yCoord = y;
    }

    public final int getXCoord() {
        return this.xCoord;
    }

    public final void setXCoord(int value) {
        this.xCoord = value;
    }

    public final int getYCoord() {
        return this.yCoord;
    }

    public final void setYCoord(int value) {
        this.yCoord = value;
    }

    public final Point copy() {
        Point res = new Point();
        copyTo(res);
        return res;
    }

    public final void copyTo(Point target) {
        target.xCoord = this.xCoord;
        target.yCoord = this.yCoord;
    }

    public final boolean isZero() {
        return this.xCoord == 0 && this.yCoord == 0;
    }

    /**
     * Points with the same coordinates are equal; non-Point arguments give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!TypeUtils.isInstance(obj, Point.class)) {
            return false;
        } else {
           Point target = TypeUtils.cast(obj, Point.class);
            return target.xCoord == this.xCoord && target.yCoord == this.yCoord;
        }
    }

    @Override
    public int hashCode() {
        // XOR keeps equal points hashing alike, but swapped coordinates collide: (3, 5) and (5, 3)
        // both give 6.
        return this.xCoord ^ this.yCoord;
    }

    /**
     * Sums use Java int arithmetic and wrap on overflow, e.g. Integer.MAX_VALUE + 1 becomes
     * Integer.MIN_VALUE.
     */
    public final void add(Point value) {
       int tmpX = value.xCoord;
       int tmpY = value.yCoord;
        this.xCoord += tmpX;
        this.yCoord += tmpY;
    }

    @Override
    public String toString() {
        return StringUtil2.formatLocalized(Locale.getDefault(), "{{X={0}, Y={1}}}", this.xCoord, this.yCoord);
    }
    @Override
    public Object deepClone() {
        return this.copy();
    }

    /**
     * Casts the argument, so a non-Point throws ClassCastException.
     */
    @Override
    public void copyInto(Object newValue) {
        this.copyTo((Point) (newValue));
    }

    static {
        origin = new Point();
    }
}
