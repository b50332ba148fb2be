package app.geo.layer.runtime.dotnet.system.xml;

/**
 * A walk over a set of nodes.
 */
public abstract class NodeIterator {
    /** The node the walk is on; null before the first move. */
    public abstract NodeNavigator getCurrent();

    /** How many nodes have been passed so far; 0 before the first move. */
    public abstract int getCurrentPosition();

    /** Moves to the next node; false when there is none. */
    public abstract boolean moveNext();

    /** A copy positioned where this walk is, that moves on independently. */
    public abstract NodeIterator cloneIterator();
}
