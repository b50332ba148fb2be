package app.geo.layer.core.internal.common.graphics;

/**
 * An effect drawn around an element, reaching out by its radius.
 */
public class Effect {
    private float radius;

    public float getRadius() {
        return radius;
    }

    public void setRadius(float value) {
        radius = value;
    }
}
