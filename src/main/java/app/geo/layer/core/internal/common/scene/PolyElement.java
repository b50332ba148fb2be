package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;

/**
 * A named mark (bookmark) at a point of the scene.
 */
public class PolyElement implements Visitable {
    private FloatPoint origin;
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

    /** The point the mark sits at (its origin). */
    public FloatPoint getPoint() {
        return origin;
    }

    public void setPoint(FloatPoint value) {
        origin = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPoly(this);
    }
}
