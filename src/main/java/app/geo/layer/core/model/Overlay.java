package app.geo.layer.core.model;

/**
 * Stores alpha, angle and visibility as given, with no range checks; NaN is kept too. visible
 * defaults to false, so a new overlay reports hidden until setVisible(true).
 */
public class Overlay extends AbstractCoordinate {

    private double alpha;
    private double angle;
    private boolean visible;

    /**
     * Returns the visible.
     *
     * @return The visible.
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * Returns the alpha.
     *
     * @return The alpha.
     */
    public final double getAlpha() {
        return alpha;
    }

    /**
     * Sets the angle.
     *
     * @param angle The angle.
     */
    public final void setAngle(double angle) {
        this.angle = angle;
    }

    /**
     * Sets the visible.
     *
     * @param visible The visible.
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the angle.
     *
     * @return The angle.
     */
    public final double getAngle() {
        return angle;
    }

    /**
     * Sets the alpha.
     *
     * @param alpha The alpha.
     */
    public final void setAlpha(double alpha) {
        this.alpha = alpha;
    }
}
