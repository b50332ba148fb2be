package app.geo.layer.runtime.platform.base.xml;

/**
 * A movable position on a node of a document.
 */
abstract class NodePointer {
    public abstract NodePointer copy();

    /** Moves this pointer onto the other's node; false when it can't reach it. */
    public abstract boolean moveTo(NodePointer other);

    /**
     * Where this node lies against the other in document order: 0 before it, 1 after it, 2 the
     * same node, 3 unknown.
     */
    public abstract int compareOrder(NodePointer other);
}
