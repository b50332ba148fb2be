package app.geo.layer.imaging.collections;

import java.util.Iterator;

/** An iterator that holds resources until disposed. */
public interface DisposableIterator<T> extends Iterator<T> {
    void dispose();
}
