/*
 * Holds a pair of double coordinates that are fixed at construction and are only read afterwards.
 */
package app.geo.layer.imaging.core;

/** A point's coordinates as plain data. */
public class BufferKey {
    private final double x;
    private final double y;

    public BufferKey(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
