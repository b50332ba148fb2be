package app.geo.layer.runtime.font;

/**
 * An off-curve point that steers the curve between two outline points.
 */
final class ControlPoint extends Point {
    public ControlPoint(double x, double y) {
        super(x, y);
    }
}
