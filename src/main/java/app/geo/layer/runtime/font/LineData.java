/*
 * Both fields are final and set only by the constructor, and the getters return the stored Point
 * objects themselves rather than copies.
 */
package app.geo.layer.runtime.font;

/**
 * The two points read for a line.
 */
final class LineData {
    private final Point first;
    private final Point second;

    public LineData(Point first, Point second) {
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
