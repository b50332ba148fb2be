/*
 * Stores a pair of coordinates; the no-argument constructor leaves both at zero.
 */
package app.geo.layer.runtime.font;

/**
 * A point with double coordinates.
 */
public class Point {
    private double x;
    private double y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns a new, distinct object with the same coordinates.
     */
    public Point copy() {
        return new Point(x, y);
    }
}
