/*
 * Holds an immutable integer rectangle given by its left, top, width and height. The constructor
 * stores the values as given, without checking for negative sizes.
 */
package thirdparty.pdf.core.internal.platform.system.drawing;

/**
 * Integer rectangle: left, top, width and height.
 */
public class Rectangle2 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rectangle2(int x, int y, int width, int height) {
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
