package app.geo.layer.runtime.core.system.collections;

import app.geo.layer.core.runtime.base.arrays.AbstractArray;

/**
 * A collection that can be walked and tells its size.
 */
public interface ItemCollection<T> extends Iterable<T>, SyncRootHolder {
    int size();

    /** The object that holds the items: the collection itself. */
    default Object getItems() {
        return this;
    }

    /** The object to lock on: the one that holds the items. */
    @Override
    default Object getSyncRoot() {
        return getItems();
    }

    default ItemEnumerator getEnumerator() {
        return ItemEnumerator.of(iterator());
    }

    /** Copies the items into the array, the first at index. */
    default void fillInto(AbstractArray array, int index) {
        for (T item : this) {
            array.setItem(index++, item);
        }
    }

    /** Same as fillInto: copies the items into the array, the first at index. */
    default void copyToArray(AbstractArray array, int index) {
        fillInto(array, index);
    }
}
