package app.geo.layer.runtime.core.system.collections;

import app.geo.layer.core.runtime.base.arrays.AbstractArray;

/**
 * A collection that hands out an enumerator over its items and copies them into an array.
 */
public interface ItemEnumerable {
    /** The object that holds the items (the collection itself, or the one it wraps). */
    Object asCollection();

    ItemEnumerator itemEnumerator();

    void copyTo(AbstractArray array, int startIndex);
}
