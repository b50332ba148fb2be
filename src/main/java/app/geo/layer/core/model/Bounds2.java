/*
 * Keeps a rectangle as four edge coordinates and derives its spans on each read rather than
 * storing a width or height.
 */
package app.geo.layer.core.model;

import app.geo.layer.imaging.codec.util.Maths;

public class Bounds2 extends Container {
    private double left;
    private double right;
    private double top;
    private double bottom;

    public final void setLeft(double value) {
        left = value;
    }

    public final double getTop() {
        return top;
    }

    /**
     * Passes right minus left through Maths.extent. For example, left 2 and right 5 give
     * extent(3).
     */
    public final double getSpanX() {
        return Maths.extent(right - left);
    }

    public final void setRight(double value) {
        right = value;
    }

    public final double getLeft() {
        return left;
    }

    public final void setBottom(double value) {
        bottom = value;
    }

    /**
     * Uses bottom minus top, so a top of 1 and a bottom of 4 give extent(3).
     */
    public final double getSpanY() {
        return Maths.extent(bottom - top);
    }

    public final void setTop(double value) {
        top = value;
    }
}
