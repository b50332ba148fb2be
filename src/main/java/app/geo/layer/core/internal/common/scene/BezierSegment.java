/*
 * Stores a cubic curve as four points: start, two controls and end. The fill methods copy a given
 * point into the segment's own point objects, while the getters return those objects directly, so
 * changing a returned point changes the segment. The three-point constructor converts a single
 * middle control point into the two cubic controls with blend. copyFrom, copy and clone all write
 * this segment's points into another segment.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.util.Copyable;
import app.geo.layer.core.runtime.base.arrays.Objects2;

public class BezierSegment extends Copyable<BezierSegment>
{
    /**
     * Returns the point two thirds of the way from s to e; blend(0, 3) is (0 + 6) / 3 = 2, which
     * is how one quadratic control point yields the cubic controls.
     */
    private static float blend(float s, float e) {
        return (s + e * 2.0F) / 3.0F;
    }

    /**
     * Each point starts as a fresh FloatPoint, so the fill methods always have a target to copy
     * into.
     */
    private FloatPoint control2 = new FloatPoint();
    private FloatPoint start = new FloatPoint();
    private FloatPoint control1 = new FloatPoint();
    private FloatPoint end = new FloatPoint();

    @Override
    public void set(Object value) {
        this.copyFrom((BezierSegment)value);
    }

    public BezierSegment() {
    }

    public void fillControl1(FloatPoint value) {
        value.copyTo(this.control1);
    }

    public FloatPoint getControl1() {
        return this.control1;
    }

    public void fillEnd(FloatPoint value) {
        value.copyTo(this.end);
    }

    // Builds the cubic control points of a quadratic curve through the given control point.
    public BezierSegment(FloatPoint start, FloatPoint thirdControl, FloatPoint end) {
        start.copyTo(this.start);
        // control1 sits two thirds of the way from start toward the middle point and control2 two
        // thirds from end toward it; start (0, 0), middle (3, 3) and end (6, 0) give (2, 2) and
        // (4, 2).
        this.control1 = new FloatPoint(blend(start.getX(), thirdControl.getX()), blend(start.getY(), thirdControl.getY()));
        this.control2 = new FloatPoint(blend(end.getX(), thirdControl.getX()), blend(end.getY(), thirdControl.getY()));
        end.copyTo(this.end);
    }

    /**
     * Copies from this segment into right, writing each point into right's existing point objects.
     */
    public void copyFrom(BezierSegment right) {
        this.start.copyTo(right.start);
        this.control1.copyTo(right.control1);
        this.control2.copyTo(right.control2);
        this.end.copyTo(right.end);
    }

    @Override
    public boolean equals(Object other) {
        boolean equals;
        BezierSegment segment;

        equals = false;
        // Null never equals; the same reference returns true at once; otherwise the other object
        // must be a BezierSegment with all four points equal.
        if (!Objects2.refEquals(null, other))
        {
            if (Objects2.refEquals(this, other))
            {
                return true;
            }
            else if (!(other instanceof BezierSegment))
            {
                equals = false;
            }
            else {
                segment = (BezierSegment)other;
                equals = Objects2.equal(segment.start, this.start)
                        && Objects2.equal(segment.control1, this.control1)
                        && Objects2.equal(segment.control2, this.control2)
                        && Objects2.equal(segment.end, this.end);
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Uses the same four points that equals compares.
        return this.getControl1().hashCode()
                | this.getControl2().hashCode()
                | this.getEnd().hashCode()
                | this.getStart().hashCode();
    }

    public FloatPoint getEnd() {
        return this.end;
    }

    public void fillStart(FloatPoint value) {
        value.copyTo(this.start);
    }

    public void fillControl2(FloatPoint value2) {
        value2.copyTo(this.control2);
    }

    /**
     * Builds an empty segment and has copyFrom write this segment's points into it, so the copy
     * keeps its own point objects.
     */
    public BezierSegment copy() {
        BezierSegment result;
        result = new BezierSegment();
        this.copyFrom(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public FloatPoint getControl2() {
        return this.control2;
    }

    public FloatPoint getStart() {
        return this.start;
    }
}
