package app.geo.layer.core.collections;

import java.util.Iterator;

/**
 * An iterator over a container's items that holds resources until disposed.
 */
public interface ContainerIterator<T> extends Iterator<Object> {
    void dispose();
}
