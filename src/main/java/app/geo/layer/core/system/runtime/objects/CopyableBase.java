package app.geo.layer.core.system.runtime.objects;

/**
 * A value object that takes the state of another instance (copyFrom) and makes copies of itself
 * (cloneObject).
 */
public abstract class CopyableBase<T> {
    public abstract void copyFrom(Object source);

    public abstract Object cloneObject();
}
