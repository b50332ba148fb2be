/*
 * Adds index-based reads and edits to Sequence, plus two defaults that work only through
 * iteration.
 */
package app.geo.layer.core.collections;

import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.runtime.core.system.collections.ItemEnumerator;

/**
 * A collection with positional access.
 */
public interface ContainerBox<T> extends Sequence<T> {
    T itemAt(int index);

    void append(Object item);

    void copyTo(Object[] array, int arrayIndex);

    void removeAt(int index);

    int indexOfValue(Object value);

    void insertItem(int index, Object item);

    void setItem(int index, Object value);

    boolean removeValue(Object value);

    default ItemEnumerator getEnumerator() {
        return ItemEnumerator.of(iterator());
    }

    /** Copies the items into the array, the first at index. */
    default void fillInto(AbstractArray array, int index) {
        // Writes one slot per item in iterator order, from index upward, so the array needs room
        // for every item.
        for (T item : this) {
            array.setItem(index++, item);
        }
    }
}
