package app.geo.layer.core.internal.common.util;

/**
 * A value object that copies its state into another instance of its type by set.
 */
public abstract class Copyable<T> {
    public abstract void set(Object value);
}
