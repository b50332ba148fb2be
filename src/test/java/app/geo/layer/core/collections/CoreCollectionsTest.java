/*
 * Checks that IntMap matches keys through the comparer it was given, and that ResizableList's
 * iterator follows the java.util.Iterator contract for next and repeated hasNext calls.
 */
package app.geo.layer.core.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

/** Collections: IntMap honours its comparer; ResizableList iterators follow the Iterator contract. */
public class CoreCollectionsTest {

    @Test
    public void intMapWithComparerReplacesTheMatchingKey() {
        // With a case-insensitive comparer, "A" and "a" are the same key, so the second insert
        // replaces the value and the size stays 1.
        IntMap<String, Integer> map = new IntMap<>(String.CASE_INSENSITIVE_ORDER);
        map.insert("A", 1);
        map.insert("a", 2);
        assertEquals(1, map.size());
        assertEquals(Integer.valueOf(2), map.lookup("a"));
    }

    /**
     * next() must work without a prior hasNext() and return the first element.
     */
    @Test
    public void resizableListIteratorNextWithoutHasNextReturnsFirst() {
        ResizableList<String> list = new ResizableList<>(new Object[] {"a", "b"});
        assertEquals("a", list.iterator().next());
    }

    /**
     * hasNext() must not advance the iterator, so calling it twice still leaves "a" as the next
     * element.
     */
    @Test
    public void resizableListIteratorRepeatedHasNextDoesNotSkip() {
        ResizableList<String> list = new ResizableList<>(new Object[] {"a", "b"});
        Iterator<?> it = list.iterator();
        assertTrue(it.hasNext());
        assertTrue(it.hasNext());
        assertEquals("a", it.next());
    }
}
