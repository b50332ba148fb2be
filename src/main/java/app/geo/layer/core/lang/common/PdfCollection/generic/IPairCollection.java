package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * A collection of items of type T that gives its size.
 */
public interface IPairCollection<T> {
    int size();
}
