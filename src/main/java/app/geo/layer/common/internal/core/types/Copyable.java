package app.geo.layer.common.internal.core.types;

/**
 * A value that can hand out a copy of itself and take over the state of another of its kind.
 */
public abstract class Copyable<T> {
    /** A new instance holding the same state. */
    public abstract Object duplicate();

    /** Takes over the state of the given instance of the same kind. */
    public abstract void assignFrom(Object other);
}
