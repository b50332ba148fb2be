package app.geo.layer.core.graphics;

import app.geo.layer.imaging.core.ImageContext;

/**
 * A curve drawing: the rectangle it covers and its size in pixels.
 */
public class Curve extends Canvas {
    private final ImageContext bounds;
    private final int width;
    private final int height;

    public Curve(ImageContext bounds, int width, int height) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    public ImageContext getBounds() {
        return bounds;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
