/*
 * Holds a CIDFont W array as a list of width entries, read from a PdfArray and written back with
 * toDictionary. Lookups scan the entries in order, and the first entry that contains the CID wins.
 * setWidth updates the first entry that accepts the CID; if none does, it appends a one-width run
 * starting at that CID.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.runtime.lang.system.PdfCollection;
import app.geo.layer.engine.util.PdfFactory;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.PdfObject;
import app.pdf.cos.Trailerable;

/**
 * Widths (W) array of a CIDFont. Each entry is either a start CID followed by an array of widths, or a
 * first and last CID followed by one width for the whole range.
 * <p>CIDs without an entry get the default width of 1000 units.</p>
 */
final class CidWidths {
    /**
     * Width returned for CIDs without an entry
     */
    private static int defaultWidth = 1000;

    /**
     * List of widths
     */
    private PdfCollection.PdfList entries = new PdfCollection.PdfList();

    /**
     * Owner passed on when new arrays are created
     */
    private Trailerable dictionary;

    /**
     * Reads the widths from the given array
     *
     * @param dict the W array
     */
    public CidWidths(PdfArray dict) {
        this((Trailerable) dict);
        // pos advances inside the body. Each entry consumes a start CID and then either a width
        // array or an end CID followed by a width. For example, 10 20 300 reads start 10, end 20
        // and width 300 into one range entry.
        for (int pos = 0; pos < dict.getCount(); ) {
            PdfNumber start = dict.get(pos++).asNumber();
            PdfObject next = dict.get(pos++);
            if (next.isDocumentAttached()) {
                entries.add(new ArrayWidthEntry(start.intValue(), next.toArray()));
            } else if (next.isNumeric()) {
                PdfNumber end = next.asNumber();
                PdfNumber width = dict.get(pos++).asNumber();
                entries.add(new RangeWidthEntry(start.intValue(), end.intValue(), width.doubleValue()));
            }
        }
    }

    /**
     * Creates a new instance
     *
     * @param parent the parent dictionary
     */
    private CidWidths(Trailerable parent) {
        // The owner is kept only so that toDictionary and setWidth create their new arrays against
        // it.
        this.dictionary = parent;
    }

    public final PdfArray toDictionary() {
        PdfArray array = PdfFactory.createArray(dictionary);
        for (int i = 0; i < entries.size(); ++i) {
            // Entries are flattened back in list order, so reading and then rewriting keeps their
            // order.
            array.addAll(((WidthEntry) entries.get(i)).toPdfObjects());
        }
        return array;
    }

    public final boolean hasWidth(int refId) {
        for (int k = 0; k < entries.size(); ++k) {
            if (((WidthEntry) entries.get(k)).contains(refId)) {
                return true;
            }
        }
        return false;
    }

    public final double getWidth(int refId) {
        for (int k = 0; k < entries.size(); ++k) {
            WidthEntry entry = (WidthEntry) entries.get(k);
            if (entry.contains(refId)) {
                return entry.getWidth(refId);
            }
        }
        // A CID with no covering entry falls back to 1000 instead of failing.
        return defaultWidth;
    }

    public final void setWidth(int refId, double width) {
        for (int k = 0; k < entries.size(); ++k) {
            WidthEntry entry = (WidthEntry) entries.get(k);
            // The entry's accepts method decides whether it can take the CID. A CID that no entry
            // accepts becomes a new run, so setWidth(5, 250) appends 5 followed by an array
            // holding 250.
            if (entry.accepts(refId, width)) {
                entry.update(refId, width);
                return;
            }
        }
        entries.add(new ArrayWidthEntry(refId, PdfFactory.createNumberArray(dictionary, new double[]{width})));
    }
}
