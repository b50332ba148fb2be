/*
 * Scene element for an image asset: a point and a size, both replaceable, that getRect joins into
 * the rectangle the image covers; accept sends it to visitImageElement.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;
import app.geo.layer.core.internal.common.drawing.Size;

/**
 * An image asset at a point and size.
 */
public class ImageElement implements Visitable {
    private FloatPoint point = new FloatPoint();
    /**
     * Starts at the shared zero size, so a new element covers an empty rectangle at its point
     * until setSize is called.
     */
    private Size size = Size.DEFAULT;

    public FloatPoint getPoint() {
        return point;
    }

    public void setPoint(FloatPoint value) {
        point = value;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size value) {
        size = value;
    }

    /** The rectangle at the point with the size. */
    public FloatRect getRect() {
        return new FloatRect(point, size);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitImageElement(this);
    }
}
