/*
 * Scene element for a fixed rectangle given at construction; the field is final and no setter
 * exists, and accept sends it to visitRect.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatRect;

/**
 * A rectangle of the scene.
 */
public class RectElement implements Visitable {
    private final FloatRect rect;

    public RectElement(FloatRect rect) {
        this.rect = rect;
    }

    public FloatRect getRect() {
        return rect;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitRect(this);
    }
}
