/*
 * Wraps a PdfList of strings, passing size, lookup, enumeration and membership through to it and
 * serving as its own sync root. Iteration uses the list's enumerator, so order is the list's
 * order.
 */
package app.geo.layer.core.lang.common.PdfCollection.specialized;

import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.PdfCollection.Container;
import app.geo.layer.runtime.lang.system.PdfCollection.KeySet;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;

import java.util.Iterator;

public class StringCollection implements KeySet<String>, Container<String> {

    private PdfList list;

    @Override
    public Object getSyncRoot() {
        return this;
    }

    public StringCollection() {
        list = new PdfList();
    }

    public String getListAt(int i) {
        return (String)list.get(i);
    }

    public int indexOf(String strToFind) {
        return list.indexOf(strToFind);
    }

    @Override
    public PdfItem getEnumerator() {
        return list.enumerator();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void copyTo(ArrayBase array, int i) {
        // An empty collection returns without calling the list, so no checks run on the array or
        // the index in that case.
        if(list.size() == 0) {
            return;
        } else {
            list.copyTo(array, i);
            return;
        }
    }

    public boolean contains(String strToFind) {
        return list.contains(strToFind);
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
