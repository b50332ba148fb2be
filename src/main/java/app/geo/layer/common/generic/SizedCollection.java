package app.geo.layer.common.generic;

/**
 * A collection that knows how many items it holds.
 */
public interface SizedCollection<T> {
    int size();
}
