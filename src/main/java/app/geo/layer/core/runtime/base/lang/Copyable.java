package app.geo.layer.core.runtime.base.lang;

/**
 * A value that gives an independent copy of itself.
 */
public interface Copyable {
    Object clone3();
}
