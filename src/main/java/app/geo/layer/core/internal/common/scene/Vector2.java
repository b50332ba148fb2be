/*
 * Immutable pair of a rectangle and an offset point, both fixed at construction and stored as
 * given; ShapeNode and MaskElement hold it through their vector field.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;

/**
 * A vector figure: the rectangle it spans and its offset.
 */
public class Vector2 {
    private final FloatRect bounds;
    private final FloatPoint offset;

    public Vector2(FloatRect bounds, FloatPoint offset) {
        this.bounds = bounds;
        this.offset = offset;
    }

    public FloatRect getBounds() {
        return bounds;
    }

    public FloatPoint getOffset() {
        return offset;
    }
}
