package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;

/**
 * A named mark (bookmark) at a point of the scene.
 */
public class PolyElement implements Visitable {
    private final FloatPoint origin;
    private final String name;

    public PolyElement(FloatPoint origin, String name) {
        this.origin = origin;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public FloatPoint getOrigin() {
        return origin;
    }
}
