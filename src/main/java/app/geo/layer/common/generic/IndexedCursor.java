package app.geo.layer.common.generic;

import java.util.Iterator;

/**
 * A cursor that walks the items of a collection in order.
 */
public interface IndexedCursor<T> extends Iterator<T> {
}
