/*
 * Stores a mutable float 2D point in a java.awt.geom.Point2D.Float and converts it to and from
 * IntPoint. All reads and writes go through getX/getY/setX/setY, and copyTo writes into the
 * target's own backing point, so two instances never share one.
 */
package app.geo.layer.core.internal.common.drawing;

import app.geo.layer.core.internal.common.base.Settable;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.internal.common.culture.Cultures;
import app.geo.layer.core.internal.common.util.NumberFormats;
import app.geo.layer.core.internal.common.util.ReferenceUtil;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.core.lang.Retained;

import java.awt.geom.Point2D;

@Retained
public class FloatPoint extends Settable<FloatPoint> {

    private static boolean checkNull = true;

    /**
     * Shared mutable instance at (0, 0).
     */
    public static FloatPoint DEFAULT = new FloatPoint();
    private Point2D.Float point = new Point2D.Float(0.0F, 0.0F);

    static {
        TypeUtils.register(FloatPoint.class, new FloatPointAdapter());
    }

    public FloatPoint() {
    }

    public FloatPoint(float x, float y) {
        this.point = new Point2D.Float(x, y);
    }

    public static FloatPoint[] fromIntPoints(IntPoint[] value) {
        // A null array returns null and an empty one a new empty array; a null element throws
        // NullPointerException in fromIntPoint.
        if (value == null)
            return null;
        if (value.length == 0)
            return new FloatPoint[0];
        FloatPoint[] tmp = new FloatPoint[value.length];
        for (int i = 0; i < value.length; i++)
            tmp[i] = fromIntPoint(value[i]);
        return tmp;
    }

    public static boolean equal(FloatPoint x, FloatPoint y) {
        // Plain float comparison, so a NaN coordinate makes points unequal even to themselves,
        // while 0.0 and -0.0 compare equal.
        return x.getX() == y.getX() && x.getY() == y.getY();
    }

    public static boolean notEqual(FloatPoint x, FloatPoint y) {
        return x.getX() != y.getX() || x.getY() != y.getY();
    }

    public static FloatPoint fromIntPoint(IntPoint value) {
        return new FloatPoint(value.getX(), value.getY());
    }

    @Override
    public void set(Object o) {
        this.copyTo((FloatPoint) o);
    }

    public IntPoint toIntPoint() {
        // Casting truncates toward zero: (-1.7, 2.9) becomes (-1, 2).
        return new IntPoint((int) this.getX(), (int) this.getY());
    }

    public float getY() {
        return this.point.y;
    }

    public void copyTo(FloatPoint target) {
        // Sets coordinates on the target's own point rather than handing it this one.
        target.setX(this.getX());
        target.setY(this.getY());
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (!FloatPoint.checkNull && obj == null)
            throw new AssertionError();
        FloatPoint x = null;
        // x is null here, so a null argument returns false.
        if (ReferenceUtil.sameRef(x, obj))
            return false;
        x = this;
        if (ReferenceUtil.sameRef(x, obj))
            return true;
        if (!(obj instanceof FloatPoint))
            return false;
        FloatPoint pt2 = (FloatPoint) obj;
        return pt2.getX() == this.getX() && pt2.getY() == this.getY();
    }

    @Override
    public int hashCode() {
        // Truncates each coordinate and XORs them; (1.5, 2.7) gives 1 ^ 2 = 3, so points that
        // differ only in fractions share a hash.
        return (int) this.getX() ^ (int) this.getY();
    }

    public boolean isZero() {
        return this.getX() == 0.0 && this.getY() == 0.0;
    }

    public void setY(float value) {
        this.point.y = value;
    }

    @Override
    public String toString() {
        // Formats each coordinate with the current culture's number format.
        return StringUtil2.format("{{X={0}, Y={1}}}", NumberFormats.format(this.getX(), Cultures.current()), NumberFormats.format(this.getY(), Cultures.current()));
    }

    public FloatPoint copy() {
        FloatPoint copy = new FloatPoint();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public Object copy2() {
        return this.copy();
    }

    public float getX() {
        return this.point.x;
    }

    public void setX(float value) {
        this.point.x = value;
    }

    public IntPoint toRoundedPoint() {
        // Math.round rounds half up: (2.5, -2.5) becomes (3, -2) and (-1.7, 0.4) becomes (-2, 0).
        return new IntPoint(Math.round(this.getX()), Math.round(this.getY()));
    }
}
