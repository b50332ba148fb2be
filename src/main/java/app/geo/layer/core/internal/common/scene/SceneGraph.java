/*
 * Scene element for a graph through a list of points; the list is created once and handed out by
 * getPoints, so callers fill it in place.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.core.internal.common.drawing.FloatPoint;

/**
 * A graph drawn through a list of points.
 */
public class SceneGraph implements Visitable {
    private final ResizableList<FloatPoint> points = new ResizableList<FloatPoint>();

    public ResizableList<FloatPoint> getPoints() {
        return points;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitGraph(this);
    }
}
