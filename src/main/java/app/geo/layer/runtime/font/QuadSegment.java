package app.geo.layer.runtime.font;

/**
 * A segment of a glyph outline: a quadratic curve given by two points.
 */
final class QuadSegment {
    private final Point first;
    private final Point second;

    public QuadSegment(Point first, Point second) {
        this.first = first;
        this.second = second;
    }
}
