package app.geo.layer.core.internal.common.base;

/**
 * Base of the small value types: set copies this value into another instance of the same type,
 * copy2 gives a new copy.
 */
public abstract class Settable<T> {
    public abstract void set(Object target);

    public abstract Object copy2();
}
