package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatRect;

/**
 * A wrapper that takes up a rectangle of the scene.
 */
public class WrapperNode implements Visitable {
    private final FloatRect rect;

    public WrapperNode(FloatRect rect) {
        this.rect = rect;
    }

    public FloatRect getRect() {
        return rect;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitWrapper(this);
    }
}
