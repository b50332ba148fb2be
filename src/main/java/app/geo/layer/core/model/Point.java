/*
 * Stores a mutable x and y coordinate pair on an AbstractLink, and both stay zero until set.
 */
package app.geo.layer.core.model;

public class Point extends AbstractLink {

    private double x;
    private double y;

    public final void setY(double value) {
        this.y = value;
    }

    public final double getX() {
        return x;
    }

    public final void setX(double value) {
        this.x = value;
    }

    public final double getY() {
        return y;
    }
}
