package app.geo.layer.runtime.core.system.collections;

import java.util.Iterator;

/**
 * An iterator over a collection's items, handed out as plain objects.
 */
public interface ItemEnumerator extends Iterator<Object> {

    /** Enumerates what the given iterator yields. */
    static ItemEnumerator of(final Iterator<?> items) {
        return new ItemEnumerator() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public Object next() {
                return items.next();
            }
        };
    }
}
