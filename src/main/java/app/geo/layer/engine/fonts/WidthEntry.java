package app.geo.layer.engine.fonts;

import app.pdf.cos.PdfArray;

/**
 * Metrics for a run of consecutive codes from a first code, three values (width, x, y) per code.
 */
final class WidthEntry implements WidthSource {
    private final int firstCode;
    private final PdfArray values;

    public WidthEntry(int firstCode, PdfArray values) {
        this.firstCode = firstCode;
        this.values = values;
    }

    @Override
    public boolean hasGlyph(int code) {
        return code >= firstCode && code < firstCode + values.getCount() / 3;
    }

    @Override
    public MetricValues getMetrics(int code) {
        if (!hasGlyph(code)) {
            return new MetricValues(0, 0, 0);
        }
        int i = (code - firstCode) * 3;
        return new MetricValues(values.get(i).asNumber().doubleValue(),
                values.get(i + 1).asNumber().doubleValue(),
                values.get(i + 2).asNumber().doubleValue());
    }
}
