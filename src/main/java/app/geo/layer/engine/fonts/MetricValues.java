package app.geo.layer.engine.fonts;

/**
 * The vertical metrics of one glyph: its vertical displacement (width) and the x and y of its
 * position vector.
 */
final class MetricValues {
    public double width;
    public double x;
    public double y;

    public MetricValues(double width, double x, double y) {
        this.width = width;
        this.x = x;
        this.y = y;
    }

    /** A copy holding the same values. */
    public MetricValues toValues() {
        return new MetricValues(width, x, y);
    }
}
