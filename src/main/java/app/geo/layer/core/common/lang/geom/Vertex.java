package app.geo.layer.core.common.lang.geom;

/**
 * A vertex of a point group.
 */
public class Vertex {
}
