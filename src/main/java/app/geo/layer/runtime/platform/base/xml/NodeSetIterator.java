package app.geo.layer.runtime.platform.base.xml;

/**
 * A walk over a node set that counts the nodes it has produced.
 */
abstract class NodeSetIterator extends CipherEngine {
    private final Object context;
    private int position;

    protected NodeSetIterator(Object context) {
        this.context = context;
    }

    protected NodeSetIterator(NodeSetIterator other) {
        this.context = other.context;
        this.position = other.position;
    }

    public final Object getContext() {
        return context;
    }

    /** How many nodes have been produced so far; 0 before the first. */
    public final int getPosition() {
        return position;
    }

    /** Moves to the next node; false when there is none. */
    public final boolean next() {
        if (!advance()) {
            return false;
        }
        position++;
        return true;
    }

    public abstract boolean advance();
}
