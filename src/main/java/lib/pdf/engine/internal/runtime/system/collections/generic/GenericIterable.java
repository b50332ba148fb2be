package lib.pdf.engine.internal.runtime.system.collections.generic;

/**
 * An iterable whose typedIterator gives the items with their type.
 */
public interface GenericIterable<T> extends Iterable<T> {
    GenericIterator<T> typedIterator();
}
