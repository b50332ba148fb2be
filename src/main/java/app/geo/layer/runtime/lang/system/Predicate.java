package app.geo.layer.runtime.lang.system;

/**
 * A condition an item of a list of T meets or not; the item is passed as it is stored.
 */
public interface Predicate<T> {
    boolean test(Object item);
}
