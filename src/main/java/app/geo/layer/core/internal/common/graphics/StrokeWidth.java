package app.geo.layer.core.internal.common.graphics;

/**
 * The width of a stroke.
 */
public class StrokeWidth {
    private float width;

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }
}
