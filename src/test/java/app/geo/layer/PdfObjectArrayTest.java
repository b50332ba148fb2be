/*
 * Checks that PdfObjectArray.insert moves the entry at the index and every later entry one place
 * right instead of overwriting, and that an index equal to the count appends.
 */
package app.geo.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Collections: PdfObjectArray.insert shifts entries instead of replacing them. */
public class PdfObjectArrayTest {

    @Test
    public void insertShiftsLaterEntriesRight() {
        ObjectEntry a = new ObjectEntry(), b = new ObjectEntry(), c = new ObjectEntry();
        PdfObjectArray array = new PdfObjectArray();
        array.add(a);
        array.add(b);
        // Inserting at 1 into [a, b] must give [a, c, b], so b moves to index 2 and the count
        // grows to 3.
        array.insert(1, c);
        assertEquals(3, array.getCount());
        assertSame(a, array.get(0));
        assertSame(c, array.get(1));
        assertSame(b, array.get(2));
    }

    @Test
    public void insertAtCountAppends() {
        ObjectEntry a = new ObjectEntry(), x = new ObjectEntry();
        PdfObjectArray array = new PdfObjectArray();
        array.add(a);
        // An index equal to the count is valid and acts as an add, putting x at index 1.
        array.insert(array.getCount(), x);
        assertEquals(2, array.getCount());
        assertSame(x, array.get(1));
    }
}
