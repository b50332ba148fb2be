/*
 * Holds per-code metrics parsed from a PDF array and answers lookups by code. The PdfArray
 * constructor turns the array into an ordered list of WidthEntry and WidthRangeEntry objects.
 * hasGlyph and getMetrics scan that list front to back, and getMetrics falls back to a shared
 * default when no entry matches.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.PdfObject;
import app.pdf.cos.Trailerable;

final class WidthTable {
    private static MetricValues defaultMetrics = new MetricValues(-1000, 500, 880);
    private PdfList entries = new PdfList();

    public WidthTable(PdfArray metrics) {
        this((Trailerable)metrics);
        int i = 0;

        // Each pass reads a code, then either a nested array, which gives one WidthEntry, or a
        // last code plus three numbers, which gives one WidthRangeEntry. For [10 [..] 20 30 a b
        // c], the first pass ends at i = 2, and the second reads 30, a, b and c and ends at i = 7.
        while(i < metrics.getCount()) {
            PdfNumber codeObj = metrics.get(i++).asNumber();
            PdfObject action = metrics.get(i++);
            if (action.isDocumentAttached()) {
                this.entries.add(new WidthEntry(codeObj.intValue(), action.toArray()));
            } else if (action.isNumeric()) {
                // range form: first last w1 vx vy
                PdfNumber lastCode = action.asNumber();
                PdfNumber firstValue = metrics.get(i++).asNumber();
                PdfNumber secondValue = metrics.get(i++).asNumber();
                PdfNumber thirdValue = metrics.get(i++).asNumber();
                MetricValues values = new MetricValues(firstValue.doubleValue(), secondValue.doubleValue(),
                        thirdValue.doubleValue());
                this.entries.add(new WidthRangeEntry(codeObj.intValue(), lastCode.intValue(), values));
            }
        }

    }

    public WidthTable(Trailerable metrics) {
    }

    public final boolean hasGlyph(int code) {
        for(int i = 0; i < this.entries.size(); ++i) {
            WidthSource entry = (WidthSource)this.entries.get(i);
            if (entry.hasGlyph(code)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first entry that covers code with a nonzero width. A covering entry whose width
     * is zero is passed over, so later entries or defaultMetrics decide the result.
     */
    public final MetricValues getMetrics(int code) {
        for(int i = 0; i < this.entries.size(); ++i) {
            WidthSource entry = (WidthSource)this.entries.get(i);
            MetricValues metrics = entry.getMetrics(code).toValues();
            if (entry.hasGlyph(code) && metrics.width != 0.0) {
                return metrics;
            }
        }

        return defaultMetrics;
    }
}
