/*
 * Attaches a resizable list of vertices to an AbstractLink, which is stored and returned by
 * reference without copying.
 */
package app.geo.layer.core.model;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.core.common.lang.geom.Vertex;

public class PointGroup extends AbstractLink {

    /**
     * Null until setPoints runs.
     */
    private ResizableList<Vertex> points;

    public final ResizableList<Vertex> getPoints() {
        return points;
    }

    public final void setPoints(ResizableList<Vertex> points) {
        this.points = points;
    }
}
