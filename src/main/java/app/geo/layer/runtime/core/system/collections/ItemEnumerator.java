package app.geo.layer.runtime.core.system.collections;

import java.util.Iterator;

/**
 * An iterator over a collection's items, handed out as plain objects.
 */
public interface ItemEnumerator extends Iterator<Object> {
}
