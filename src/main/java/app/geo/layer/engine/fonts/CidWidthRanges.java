/*
 * Turns a start CID and its width array into one WidthRange per consecutive CID, covering start
 * through start + count - 1. getRange indexes the list by the CID's offset from the start and
 * returns WidthRange.EMPTY for any CID outside the run.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.runtime.lang.system.PdfCollection;
import app.pdf.cos.PdfArray;

/**
 * Widths for a run of consecutive CIDs starting at a given CID
 */
final class CidWidthRanges extends IntRangeTable {
    /**
     * One width range per CID of the run
     */
    private PdfCollection.PdfList entries = new PdfCollection.PdfList();

    /**
     * Creates a new instance
     *
     * @param start the first CID of the run
     * @param dict  the array of widths to read
     */
    public CidWidthRanges(int start, PdfArray dict) {
        // Three widths at start 100 cover CIDs 100 to 102, and CID 101 maps to list index 1. An
        // empty array gives an end one below the start.
        super(start, start + dict.getCount() - 1);
        for (int i = 0; i < dict.getCount(); ++i) {
            entries.add(new WidthRange(dict.get(i).asNumber().doubleValue(),
                    dict.get(i).asNumber().doubleValue(),
                    dict.get(i).asNumber().doubleValue()).finish());
        }
    }

    /**
     * Gets the width for the given Cid
     *
     * @param charCode the char code
     * @return the width range of the code, or WidthRange.EMPTY if the code is outside the run
     */
    @Override
    public final WidthRange getRange(int charCode) {
        return contains(charCode) ? (WidthRange) entries.get(charCode - getStart()) : WidthRange.EMPTY;
    }
}
