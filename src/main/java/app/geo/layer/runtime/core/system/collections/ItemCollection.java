package app.geo.layer.runtime.core.system.collections;

/**
 * A collection that can be walked and tells its size.
 */
public interface ItemCollection<T> extends Iterable<T> {
    int size();
}
