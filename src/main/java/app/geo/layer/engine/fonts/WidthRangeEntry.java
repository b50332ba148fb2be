package app.geo.layer.engine.fonts;

/**
 * Metrics shared by every code from a first to a last code, both inclusive.
 */
final class WidthRangeEntry implements WidthSource {
    private final int firstCode;
    private final int lastCode;
    private final MetricValues values;

    public WidthRangeEntry(int firstCode, int lastCode, MetricValues values) {
        this.firstCode = firstCode;
        this.lastCode = lastCode;
        this.values = values;
    }

    @Override
    public boolean hasGlyph(int code) {
        return code >= firstCode && code <= lastCode;
    }

    @Override
    public MetricValues getMetrics(int code) {
        return hasGlyph(code) ? values : new MetricValues(0, 0, 0);
    }
}
