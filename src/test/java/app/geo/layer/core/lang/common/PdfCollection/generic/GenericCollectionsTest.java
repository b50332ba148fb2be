/*
 * Checks GrowableList against the java.util.List contract for addAll, removeAll and contains. It
 * also checks that ObjectStack.copyTo writes from the top of the stack at the given offset, and
 * that MultiValueDictionary keeps one entry per key.
 */
package app.geo.layer.core.lang.common.PdfCollection.generic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

import app.geo.layer.core.lang.common.PdfCollection.specialized.MultiValueDictionary;
import app.geo.layer.runtime.lang.system.ArrayBase;

/**
 * Collections: GrowableList follows the List contract; ObjectStack.copyTo honours the offset;
 * MultiValueDictionary keeps one entry a key.
 */
public class GenericCollectionsTest {

    /**
     * Builds the list through add() alone, so the tests depend on no other way of filling it.
     */
    private static GrowableList<String> listOf(String... items) {
        GrowableList<String> list = new GrowableList<>();
        for (String s : items) list.add(s);
        return list;
    }

    @Test
    public void growableListAddAllAppendsAtTheEnd() {
        GrowableList<String> list = listOf("x");
        list.addAll(Arrays.asList("y", "z"));
        assertEquals(Arrays.asList("x", "y", "z"), Arrays.asList(list.toArray()));
    }

    @Test
    public void growableListRemoveAllRemovesEveryCopy() {
        // removeAll must remove both copies of "x", not only the first.
        GrowableList<String> list = listOf("x", "y", "x");
        list.removeAll(Arrays.asList("x"));
        assertEquals(Arrays.asList("y"), Arrays.asList(list.toArray()));
    }

    @Test
    public void growableListContainsSkipsStoredNull() {
        // Comparing against a stored null must neither throw nor match, so contains gives false.
        GrowableList<String> list = listOf((String) null);
        assertFalse(list.contains("q"));
    }

    /**
     * After pushing a, b and c, copyTo at offset 5 must write c, b and a into slots 5 to 7, top of
     * the stack first.
     */
    @Test
    public void objectStackCopyToWritesTopFirstAtTheOffset() {
        ObjectStack<String> stack = new ObjectStack<>();
        stack.push("a");
        stack.push("b");
        stack.push("c");
        Object[] target = new Object[10];
        stack.copyTo(ArrayBase.asArray(target), 5);
        assertArrayEquals(new Object[] {"c", "b", "a"}, Arrays.copyOfRange(target, 5, 8));
    }

    @Test
    public void multiValueAddAfterANullPutKeepsOneEntry() {
        // add after put(k, null) must fill the existing key instead of creating a second entry.
        MultiValueDictionary values = new MultiValueDictionary();
        values.put("k", null);
        values.add("k", "v");
        assertEquals(1, values.size());
        assertEquals("v", values.getItem("k"));
    }
}
