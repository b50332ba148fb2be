/*
 * Clip path whose outline is a rectangle; getKind returns 3, and the rectangle starts as a default
 * FloatRect until setRect replaces it.
 */
package app.geo.layer.core.internal.common.graphics;

import app.geo.layer.core.internal.common.drawing.FloatRect;

/**
 * A clip path covering a rectangle.
 */
public class ShapeInfo extends Clip {
    private FloatRect rect = new FloatRect();

    @Override
    public int getKind() {
        return 3;
    }

    public FloatRect getRect() {
        return rect;
    }

    public void setRect(FloatRect value) {
        rect = value;
    }
}
