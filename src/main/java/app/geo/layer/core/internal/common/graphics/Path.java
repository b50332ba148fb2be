package app.geo.layer.core.internal.common.graphics;

/**
 * The outline of a styled element; getKind tells which kind of path it is (3 a shape with a
 * rectangle, 4 an image at a point).
 */
public abstract class Path {
    public abstract int getKind();
}
