package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * Items that can be walked with an enumerator.
 */
public interface GenericEnumerable<T> extends Iterable<T> {
    GenericEnumerator<T> enumerator();
}
