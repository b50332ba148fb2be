package app.geo.layer.imaging.factories;

/** A source of values of one type. */
public interface Factory<T> {
}
