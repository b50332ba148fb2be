package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * Items of type T read and added by position.
 */
public interface IGenericList<T> extends IEnumerable<T> {
    Object itemAt(int index);

    void append(Object item);

    void insert(int index, Object item);

    int size();
}
