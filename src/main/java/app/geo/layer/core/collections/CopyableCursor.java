package app.geo.layer.core.collections;

import java.util.Iterator;

/**
 * A cursor over a collection that can be copied with its position.
 */
public interface CopyableCursor<T> extends Iterator<T> {
}
