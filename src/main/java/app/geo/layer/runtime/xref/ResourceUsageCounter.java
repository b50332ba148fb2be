/*
 * Counts how many times each indirectly referenced object is used by the pages of a document,
 * scanning every page's shading entry and resource dictionary once, on the first query. Each
 * indirect reference found adds one to a count keyed by the reference's getSize value; queries
 * then read that map. Results are cached, so changes made to the document after the first query
 * are not seen, and clearUsage can drop a count.
 */
package app.geo.layer.runtime.xref;

import app.geo.layer.runtime.lang.system.PdfCollection.ObjectHashMap;
import pdf.document2.PdfDocument;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfObject;
import pdf.page.Page;

import java.util.Iterator;

public final class ResourceUsageCounter {

    private PdfDocument document;
    /**
     * Maps the getSize value of a reference to the number of times it was met; values are boxed
     * Integers.
     */
    private ObjectHashMap counts = new ObjectHashMap();
    /**
     * Set after the first full scan; it is never reset.
     */
    private boolean scanned = false;

    public ResourceUsageCounter(PdfDocument document) {
        this.document = document;
    }

    /**
     * A null reference is ignored; the first sighting stores 1, each later one adds 1.
     */
    private void countReference(FunctionContext ocRef) {
        if (ocRef != null) {
            if (!this.counts.containsKey(ocRef.getSize())) {
                this.counts.put(ocRef.getSize(), 1);
            } else {
                int count = (Integer) this.counts.get(ocRef.getSize());
                this.counts.replace(ocRef.getSize(), count + 1);
            }
        }
    }

    /**
     * Pages are numbered from 1 to the page count, inclusive.
     */
    public final int getUsageCount(int objectId) {
        // References are counted once, over every page's entry and its resources.
        if (!this.scanned) {
            int pageCount = this.document.getPages().getCount().getValue();
            for (int i = 1; i <= pageCount; i++) {
                Page page = this.document.getPages().getPage(i);
                PdfObject shading = page.getPageAttributes().getShadingEntry();
                if (shading != null) {
                    FunctionContext shadingRef = null;
                    // Remember the reference itself and continue with the object it points to.
                    if (shading.isIndirectObject()) {
                        shadingRef = shading.getParentObject();
                        shading = shadingRef.getParent3();
                    }

                    // Attached shadings are read as arrays and each indirect item is counted; a
                    // direct item is skipped. Otherwise only the reference to the entry itself is
                    // counted.
                    if (shading.isDocumentAttached()) {
                        PdfArray shadingArray = shading.toArray();
                        for (int i2 = 0; i2 < shadingArray.getCount(); i2++) {
                            PdfObject shadingItem = shadingArray.get(i2);
                            if (shadingItem.isIndirectObject()) {
                                countReference(shadingItem.getParentObject());
                            }
                        }
                    } else if (shadingRef != null) {
                        countReference(shadingRef);
                    }
                }

                // Every indirect value in the page's resources counts once per page, so an object
                // shared by the resources of three pages ends with a count of 3.
                PdfDictionary resources = page.getPageAttributes().getResources();
                Iterator<String> iterator = resources.getKeys().iterator();
                while (iterator.hasNext()) {
                    PdfObject reference = resources.get(iterator.next());
                    if (reference != null && reference.isIndirectObject()) {
                        countReference(reference.getParentObject());
                    }
                }
            }
            this.scanned = true;
        }

        if (this.counts.containsKey(objectId)) {
            return (Integer) this.counts.get(objectId);
        }

        // Objects never met during the scan report 0.
        return 0;
    }

    /**
     * Once removed, the id reports 0 from then on, since the scan does not run again.
     */
    public final void clearUsage(int objectNr) {
        if (this.counts.containsKey(objectNr)) {
            this.counts.remove(objectNr);
        }
    }
}
