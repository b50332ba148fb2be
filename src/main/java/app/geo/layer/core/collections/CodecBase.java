package app.geo.layer.core.collections;

/** A sequence of elements that can be walked. */
public interface CodecBase<T> extends Iterable<T> {
}
