package app.geo.layer.runtime.font;

/**
 * The two points read for a quadratic curve.
 */
final class QuadData {
    private final Point first;
    private final Point second;

    public QuadData(Point first, Point second) {
        this.first = first;
        this.second = second;
    }

    public Point getFirst() {
        return first;
    }

    public Point getSecond() {
        return second;
    }
}
