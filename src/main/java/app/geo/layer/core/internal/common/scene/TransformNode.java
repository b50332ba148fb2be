/*
 * Scene element for a circle with a replaceable centre and a radius starting at zero; getRect
 * gives its bounding square, and accept sends it to visitTransform.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;

/**
 * A circle: a centre point and a radius.
 */
public class TransformNode implements Visitable {
    private FloatPoint point = new FloatPoint();
    private float radius;

    public FloatPoint getPoint() {
        return point;
    }

    public void setPoint(FloatPoint value) {
        point = value;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float value) {
        radius = value;
    }

    /** The square around the circle. */
    public FloatRect getRect() {
        // The corner is the centre minus the radius on both axes, and each side is twice the
        // radius: centre (10, 10) with radius 3 gives (7, 7) sized 6 by 6.
        return new FloatRect(point.getX() - radius, point.getY() - radius, radius * 2.0F, radius * 2.0F);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitTransform(this);
    }
}
