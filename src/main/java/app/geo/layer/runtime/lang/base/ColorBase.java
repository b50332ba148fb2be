package app.geo.layer.runtime.lang.base;

/**
 * Base of the value-like types: duplicate gives an independent copy of the value.
 */
public abstract class ColorBase<T> {
    public abstract Object duplicate();
}
