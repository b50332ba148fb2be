package app.common.lang.system.collections;

/**
 * A collection whose items can be iterated.
 */
public interface Enumerable extends Iterable {
}
