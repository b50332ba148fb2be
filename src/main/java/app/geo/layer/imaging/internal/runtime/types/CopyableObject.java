package app.geo.layer.imaging.internal.runtime.types;

/** A value object that can make a deep copy of itself and copy its state into another instance. */
public abstract class CopyableObject<T> {
    public abstract Object deepClone();

    public abstract void copyInto(Object target);
}
