package app.geo.layer.core.collections;

import java.util.Iterator;

/**
 * Items that can be walked in order, by iterator or by cursor.
 */
public interface Sequence<T> extends Iterable<T> {
    Iterator<T> cursor();
}
