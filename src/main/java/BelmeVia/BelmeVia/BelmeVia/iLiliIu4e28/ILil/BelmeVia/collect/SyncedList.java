/*
 * Delegates every list operation to an inner ResizableList created in the constructor and keeps
 * that list's sync root in view. add goes through set at index size(), insert goes through the
 * protected insertAt, and remove is built from indexOf and removeAt. A subclass that overrides
 * set, insertAt, indexOf or removeAt therefore changes those paths too.
 */
package BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.ILil.BelmeVia.collect;

import app.geo.layer.imaging.collections.CollectionIterator;
import app.geo.layer.core.collections.ContainerBox;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.runtime.annotations.SourceMarker;

import java.util.Iterator;

@SourceMarker
public class SyncedList<T> implements ContainerBox<T> {
    private final Object lock = new Object();
    private Object view;
    private ContainerBox<T> list;

    public SyncedList() {
        ResizableList<T> inner = new ResizableList<>();
        // The sync root is read from the inner list before the list is stored.
        this.view = inner.getSyncRoot();
        this.list = inner;
    }

    @Override
    public Object get(int index) {
        return this.list.get(index);
    }

    @Override
    public void add(Object item) {
        // Appending is a set at index size(), one past the last element, so it depends on the
        // inner list's set accepting that index.
        this.set(this.list.size(), item);
    }

    @Override
    public void copyInto(Object[] array, int offset) {
        this.list.copyInto(array, offset);
    }

    @Override
    public void removeAt(int index) {
        this.list.removeAt(index);
    }

    @Override
    public void clear() {
        this.list.clear();
    }

    @Override
    public int indexOf(Object item) {
        return this.list.indexOf(item);
    }

    protected void insertAt(int index, Object item) {
        this.list.insert(index, item);
    }

    @Override
    public CollectionIterator<T> getIterator() {
        return this.list.getIterator();
    }

    @Override
    public Iterator iterator() {
        // Returns the same CollectionIterator as getIterator, taken from the inner list.
        return this.getIterator();
    }

    @Override
    public void set(int index, Object item) {
        this.list.set(index, item);
    }

    @Override
    public void insert(int index, Object item) {
        this.insertAt(index, item);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public boolean remove(Object item) {
        // At most one element is removed per call, at the index indexOf reports. When indexOf
        // returns -1 the list is untouched and false is returned, so removing an absent item
        // returns false.
        int index = this.indexOf(item);
        if (index == -1) {
            return false;
        } else {
            this.removeAt(index);
            return true;
        }
    }
}
