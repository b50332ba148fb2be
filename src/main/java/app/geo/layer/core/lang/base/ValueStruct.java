package app.geo.layer.core.lang.base;

/**
 * Base of the value-like types: copy gives an independent copy of the value.
 */
public abstract class ValueStruct<T> {
    public abstract T copy();

    /** The copy, as an Object: arrays of values copy their elements through it. */
    public Object cloneValue() {
        return copy();
    }
}
