package app.geo.layer.core.internal.common.graphics;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.scene.Visitable;

/**
 * A clip path made of an image placed at a point; the image content is the child element.
 */
public class ImageShape extends Clip {
    private FloatPoint point = new FloatPoint();
    private final Visitable child;

    public ImageShape(Visitable child) {
        this.child = child;
    }

    @Override
    public int getKind() {
        return 4;
    }

    public FloatPoint getPoint() {
        return point;
    }

    public void setPoint(FloatPoint value) {
        point = value;
    }

    public Visitable getChild() {
        return child;
    }
}
