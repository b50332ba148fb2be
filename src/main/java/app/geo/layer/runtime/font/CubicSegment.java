package app.geo.layer.runtime.font;

/**
 * A segment of a glyph outline: a cubic curve given by two points.
 */
final class CubicSegment {
    private final Point first;
    private final Point second;

    public CubicSegment(Point first, Point second) {
        this.first = first;
        this.second = second;
    }
}
