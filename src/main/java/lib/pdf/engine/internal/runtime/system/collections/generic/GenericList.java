/*
 * An ArrayList with add and remove wrappers and a typed iterator view.
 */
package lib.pdf.engine.internal.runtime.system.collections.generic;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of items of one type.
 */
public class GenericList<T> extends ArrayList<T> implements GenericIterable<T> {
    public void addItem(T item) {
        add(item);
    }

    public void removeItem(T item) {
        // remove(Object) drops only the first equal item; an absent item changes nothing.
        remove(item);
    }

    @Override
    public GenericIterator<T> typedIterator() {
        // Created now, so a structural change to the list before it is used makes next throw
        // ConcurrentModificationException.
        final Iterator<T> items = iterator();
        return new GenericIterator<T>() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public T next() {
                return items.next();
            }
        };
    }
}
