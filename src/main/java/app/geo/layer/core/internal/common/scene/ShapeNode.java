/*
 * Scene element for a shape with a replaceable position, size and vector; getRect joins position
 * and size, and accept sends it to visitShape.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;
import app.geo.layer.core.internal.common.drawing.Size;

/**
 * A shape at a position and size, with an optional vector.
 */
public class ShapeNode implements Visitable {
    private FloatPoint position = new FloatPoint();
    private Size size = Size.DEFAULT;
    /**
     * Null until setVector is called; the position and size have defaults, but the vector does
     * not.
     */
    private Vector2 vector;

    public FloatPoint getPosition() {
        return position;
    }

    public void setPosition(FloatPoint value) {
        position = value;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size value) {
        size = value;
    }

    public Vector2 getVector() {
        return vector;
    }

    public void setVector(Vector2 value) {
        vector = value;
    }

    /** The rectangle at the position with the size. */
    public FloatRect getRect() {
        // A new rectangle on each call, so later setPosition or setSize calls show up in the next
        // result.
        return new FloatRect(position, size);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitShape(this);
    }
}
