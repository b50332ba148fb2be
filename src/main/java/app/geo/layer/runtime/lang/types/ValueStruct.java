package app.geo.layer.runtime.lang.types;

/**
 * A value-like object; cloneValue gives an independent copy, so arrays of them copy by value.
 */
public interface ValueStruct {
    Object cloneValue();
}
