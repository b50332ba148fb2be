package app.geo.layer.core.collections;

import app.geo.layer.imaging.collections.DisposableIterator;

import java.util.Iterator;

/** A sequence of elements that can be walked. */
public interface CodecBase<T> extends Iterable<T> {
    /** An iterator over the elements that is disposed when done; a plain sequence has nothing to free. */
    default DisposableIterator<T> openIterator() {
        final Iterator<T> it = iterator();
        return new DisposableIterator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public T next() {
                return it.next();
            }

            @Override
            public void dispose() {
            }
        };
    }
}
