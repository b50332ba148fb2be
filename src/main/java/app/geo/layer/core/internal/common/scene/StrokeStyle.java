package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;

/**
 * Measures drawn curves.
 */
public class StrokeStyle {
    /**
     * The exact bounds of the node's cubic curve: its end points and the turning points where the
     * curve's derivative is zero. A node without a curve gives an empty rectangle.
     */
    public FloatRect computeBounds(ClipNode clipNode) {
        BezierSegment curve = clipNode.getCurve();
        if (curve == null) {
            return new FloatRect();
        }
        FloatPoint p0 = curve.getStart();
        FloatPoint p1 = curve.getControl1();
        FloatPoint p2 = curve.getControl2();
        FloatPoint p3 = curve.getEnd();
        float[] x = extent(p0.getX(), p1.getX(), p2.getX(), p3.getX());
        float[] y = extent(p0.getY(), p1.getY(), p2.getY(), p3.getY());
        return FloatRect.fromCorners(x[0], y[0], x[1], y[1]);
    }

    /** Minimum and maximum of one coordinate of the cubic over t in [0, 1]. */
    private static float[] extent(float c0, float c1, float c2, float c3) {
        float min = Math.min(c0, c3);
        float max = Math.max(c0, c3);
        // The derivative is a*t^2 + b*t + c.
        double a = 3.0 * (-c0 + 3.0 * c1 - 3.0 * c2 + c3);
        double b = 6.0 * (c0 - 2.0 * c1 + c2);
        double c = 3.0 * (c1 - c0);
        double[] roots;
        if (Math.abs(a) < 1e-12) {
            roots = Math.abs(b) < 1e-12 ? new double[0] : new double[] {-c / b};
        } else {
            double d = b * b - 4.0 * a * c;
            if (d < 0.0) {
                roots = new double[0];
            } else {
                double s = Math.sqrt(d);
                roots = new double[] {(-b + s) / (2.0 * a), (-b - s) / (2.0 * a)};
            }
        }
        for (double t : roots) {
            if (t > 0.0 && t < 1.0) {
                double u = 1.0 - t;
                float v = (float) (u * u * u * c0 + 3.0 * u * u * t * c1 + 3.0 * u * t * t * c2 + t * t * t * c3);
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        return new float[] {min, max};
    }
}
