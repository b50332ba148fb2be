package app.geo.layer.imaging.meta;

/** A source of values of one type. */
public interface ValueProvider<T> {
}
