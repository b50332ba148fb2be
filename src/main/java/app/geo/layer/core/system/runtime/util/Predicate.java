package app.geo.layer.core.system.runtime.util;

/**
 * A condition an item meets or not.
 */
public interface Predicate<T> {
    boolean test(T item);
}
