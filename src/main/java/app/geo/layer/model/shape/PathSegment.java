package app.geo.layer.model.shape;

/**
 * A segment of a path, the target of a weighted edge.
 */
public class PathSegment {
}
