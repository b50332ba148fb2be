package app.geo.layer.core.runtime.base.collections;

import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.runtime.core.system.collections.ItemEnumerator;

/**
 * A list with positional access: read, add and remove by index, walk, copy into an array, clone.
 */
public interface IndexedList {
    Object get(int index);

    int add(Object element);

    void removeAt(int index);

    ItemEnumerator itemIterator();

    void copyToArray(AbstractArray array, int index);

    Object clone3();
}
