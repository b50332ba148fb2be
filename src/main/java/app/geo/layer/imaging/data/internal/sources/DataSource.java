package app.geo.layer.imaging.data.internal.sources;

/** A source of data held as one value. */
public interface DataSource<T> {
    /** Whether the value is of a kind that can be walked. */
    boolean isSupported();

    Object getValue();

    /** The number of elements of the value. */
    int getSize();
}
