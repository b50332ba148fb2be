/*
 * Inserts two XrefEntry values that share their first argument into a SparseList, then checks that
 * its PdfItem iterator still reports an element after hasNext and reset.
 */
package pdf.page;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;
import app.geo.layer.runtime.xref.XrefEntry;

/** Collections: SparseList's iterator restarts after reset. */
public class SparseListTest {

    @Test
    public void resetRestartsIterationOverASlotWithSeveralEntries() {
        SparseList list = new SparseList();
        list.insert(new XrefEntry(1, 0, 0));
        list.insert(new XrefEntry(1, 1, 0));
        PdfItem it = list.pdfIterator();
        it.hasNext();
        it.reset();
        assertTrue(it.hasNext());
    }
}
