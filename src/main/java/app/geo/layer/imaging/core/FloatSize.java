package app.geo.layer.imaging.core;

/** A width and height in floats. */
public class FloatSize {
    private float width;
    private float height;

    /** An empty size: zero width and height. */
    public FloatSize() {
    }

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** A new size with the same width and height. */
    public FloatSize copy() {
        return new FloatSize(width, height);
    }
}
