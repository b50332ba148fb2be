/*
 * Scene element anchored at a replaceable point, which starts as a default FloatPoint; accept
 * sends it to visitImage, not visitImageElement.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;

/**
 * An image anchored at a point.
 */
public class PointElement implements Visitable {
    private FloatPoint point = new FloatPoint();

    public FloatPoint getPoint() {
        return point;
    }

    public void setPoint(FloatPoint value) {
        point = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitImage(this);
    }
}
