package app.geo.layer.imaging.common.lang.reflect;

/** A value object that copies its state into another instance of its type. */
public abstract class Copyable<T> {
    public abstract void copyInto(Object target);
}
