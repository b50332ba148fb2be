package app.geo.layer.runtime.font;

/**
 * A segment of a glyph outline: a line given by two points.
 */
final class LineSegment {
    private final Point first;
    private final Point second;

    public LineSegment(Point first, Point second) {
        this.first = first;
        this.second = second;
    }
}
