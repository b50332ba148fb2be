/*
 * Holds a mutable x/y position and an origin Point. These sit on top of the parent and next links
 * inherited from AbstractLink. Nothing is validated.
 */
package app.geo.layer.core.model;

import app.geo.layer.runtime.font.Point;

public abstract class AbstractCoordinate extends AbstractLink {
    private double x;
    private double y;
    private Point origin = new Point();

    /**
     * A null argument throws NullPointerException, because copy() is called on it. The origin
     * field starts as a new Point, so getOrigin works before any set.
     */
    public final void setOrigin(Point value) {
        origin = value.copy();
    }

    public final Point getOrigin() {
        return origin.copy();
    }

    public final void setX(double value) {
        x = value;
    }

    public final double getY() {
        return y;
    }

    public final double getX() {
        return x;
    }

    public final void setY(double value) {
        y = value;
    }
}
