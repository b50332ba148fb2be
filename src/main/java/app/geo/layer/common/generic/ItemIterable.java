package app.geo.layer.common.generic;

import app.geo.layer.core.runtime.base.arrays.AbstractArray;

/**
 * A collection whose items can be walked with a cursor and copied into an array.
 */
public interface ItemIterable<T> extends Iterable<T> {
    /** The object to lock on when the collection is used from several threads. */
    Object getSelf();

    IndexedCursor<T> elementIterator();

    void copyTo(AbstractArray array, int index);
}
