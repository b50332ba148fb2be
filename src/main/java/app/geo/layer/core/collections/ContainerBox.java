package app.geo.layer.core.collections;

/**
 * A collection with positional access.
 */
public interface ContainerBox<T> extends Sequence<T> {
    T itemAt(int index);

    void append(Object item);

    void copyTo(Object[] array, int arrayIndex);

    void removeAt(int index);

    int indexOfValue(Object value);

    void insertItem(int index, Object item);

    void setItem(int index, Object value);

    boolean removeValue(Object value);
}
