package imaging.psd.internal.core.layers.effects.util;

/** A value that copies its state into another instance and makes copies of itself. */
public abstract class Copyable<T> {

    /** Copies this value's state into the given instance of the same type. */
    public abstract void cloneTo(Object target);

    /** A new instance holding the same state. */
    public abstract Object cloneObject();
}
