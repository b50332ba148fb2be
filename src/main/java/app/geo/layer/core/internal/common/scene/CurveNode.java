/*
 * Scene element holding one point; accept sends it to visitPoint, and getRect turns the point into
 * a rectangle for measuring.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;
import app.geo.layer.core.internal.common.drawing.Size;

/**
 * A single point of a curve.
 */
public class CurveNode implements Visitable {
    private FloatPoint point = new FloatPoint();

    public FloatPoint getPoint() {
        return point;
    }

    public void setPoint(FloatPoint value) {
        point = value;
    }

    /** The empty rectangle at the point. */
    public FloatRect getRect() {
        // Built anew on each call with zero size, so it follows the point that is current at that
        // moment.
        return new FloatRect(point, Size.DEFAULT);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPoint(this);
    }
}
