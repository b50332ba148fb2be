package app.geo.layer.imaging.internal.core.regex;

import app.geo.layer.core.collections.ResizableList;

import app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException;
import app.geo.layer.runtime.core.system.collections.ItemCollection;
import app.geo.layer.runtime.core.system.collections.ItemEnumerator;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;

import java.util.Iterator;

/**
 * Fixed-size list of elements, each created empty.
 */
public class ElementList implements ItemCollection<Element> {

    private ResizableList<Element> items;

    ElementList(int size) {
        this.items = new ResizableList<>();
        for (int i = 0; i < size; i++) {
            this.items.add(new Element(""));
        }
    }

    @Override
    public Object getItems() {
        return items;
    }


    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of the element to return
     * @return the element at the specified position in this list
     * @throws ArgumentOutOfRangeException if the index is out of range (
     *                                   {@code index < 0 || index >= size()})
     */
    public Element getAt(int index) {
        if (index < 0 || index >= this.size()) {
            throw new ArgumentOutOfRangeException("Index is out of range");
        }

        return items.get(index);
    }
    

    @Override
    public ItemEnumerator getEnumerator() {
        return items.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }

    @Override
    public void fillInto(AbstractArray dstArray, int i) {
        items.fillInto(dstArray, i);
    }

    @Override
    public int size() {
        return items.size();
    }

    final void insertAt(Element element, int index) {
        items.setItem(index, element);
    }
}
