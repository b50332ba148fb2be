/*
 * Holds a float x and y with no setters. getXCoord and getYCoord return the same fields as getX
 * and getY.
 */
package app.geo.layer.imaging.core;

/** A point with float coordinates. */
public class FloatPoint {
    private float x;
    private float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getXCoord() {
        return x;
    }

    public float getYCoord() {
        return y;
    }
}
