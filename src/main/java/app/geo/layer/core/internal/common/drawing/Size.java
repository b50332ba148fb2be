/*
 * Immutable float width and height, read back by the getters.
 */
package app.geo.layer.core.internal.common.drawing;

/**
 * A width and height in floats.
 */
public class Size {
    /**
     * Zero size used as the starting size of scene elements; both fields are final, so no holder
     * can change it for the others.
     */
    public static final Size DEFAULT = new Size(0.0F, 0.0F);

    private final float width;
    private final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
