package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * Items of type T that can be walked with an enumerator.
 */
public interface IEnumerable<T> extends Iterable<T> {
    IEnumerator<T> getEnumerator();
}
