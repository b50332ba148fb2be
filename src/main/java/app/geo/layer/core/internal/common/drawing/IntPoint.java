/*
 * Immutable pair of int coordinates, set once in the constructor and read back by the two getters.
 */
package app.geo.layer.core.internal.common.drawing;

/**
 * A point with int coordinates.
 */
public class IntPoint {
    private final int x;
    private final int y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
