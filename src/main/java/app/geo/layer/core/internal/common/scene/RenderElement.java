/*
 * Scene element that draws a fixed child at a point and size, with an optional effect and the
 * inherited envelope; getRect measures it, and accept sends it to visitRender only, with no leave
 * call.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;
import app.geo.layer.core.internal.common.drawing.Size;
import app.geo.layer.core.internal.common.graphics.Effect;

/**
 * A rendered child element at a point and size, with an optional effect.
 */
public class RenderElement extends ElementNode {
    private FloatPoint point = new FloatPoint();
    private Size size = Size.DEFAULT;
    /**
     * Null until setEffect is called.
     */
    private Effect effect;
    private final Visitable child;

    public RenderElement(Visitable child) {
        this.child = child;
    }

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

    public Effect getEffect() {
        return effect;
    }

    public void setEffect(Effect value) {
        effect = value;
    }

    public Visitable getChild() {
        return child;
    }

    /** The rectangle at the point with the size. */
    public FloatRect getRect() {
        // A fresh rectangle on each call from the current point and size; with the defaults it is
        // empty at the default point.
        return new FloatRect(point, size);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitRender(this);
    }
}
