package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * A collection that tells its size.
 */
public interface GenericCollection<T> extends GenericEnumerable<T> {
    int size();
}
