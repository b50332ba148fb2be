/*
 * Immutable int rectangle: position and size are fixed at construction and stored as given, with
 * no checks, so a negative width or height passes through unchanged.
 */
package app.geo.layer.core.internal.common.drawing;

/**
 * A rectangle with int position and size.
 */
public class Bounds {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
