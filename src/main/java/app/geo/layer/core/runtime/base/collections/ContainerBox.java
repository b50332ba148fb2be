package app.geo.layer.core.runtime.base.collections;

import app.geo.layer.core.collections.ContainerIterator;

/**
 * A list view with positional reads and writes; a fixed-size view throws on the size-changing
 * calls.
 */
public interface ContainerBox<T> extends Iterable<T> {
    Object get(int index);

    void add(Object item);

    void copyTo(Object[] array, int arrayIndex);

    void removeAt(int index);

    void clear();

    int indexOf(Object item);

    ContainerIterator<T> itemIterator();

    void insert(int index, Object item);

    void set(int index, Object value);

    int size();

    boolean remove(Object item);
}
