package app.geo.layer.runtime.dotnet.system.xml;

/**
 * A node walk that counts its position and knows the namespace context its nodes are read in.
 */
abstract class BaseIterator extends NodeIterator {
    private final Object namespaceContext;
    private int position;

    protected BaseIterator(Object namespaceContext) {
        this.namespaceContext = namespaceContext;
    }

    protected BaseIterator(BaseIterator other) {
        this.namespaceContext = other.namespaceContext;
        this.position = other.position;
    }

    public final Object getNamespaceContext() {
        return namespaceContext;
    }

    /** True when the walk goes against document order. */
    public boolean isReverse() {
        return false;
    }

    @Override
    public final int getCurrentPosition() {
        return position;
    }

    @Override
    public final boolean moveNext() {
        if (!moveNextCore()) {
            return false;
        }
        position++;
        return true;
    }

    /** Moves to the next node, without counting; false when there is none. */
    public abstract boolean moveNextCore();

    /**
     * The position in document order: for a reverse walk counted from the far end, at least 1.
     */
    public final int getComparablePosition() {
        if (!isReverse()) {
            return position;
        }
        NodeIterator rest = cloneIterator();
        while (rest.moveNext()) {
        }
        int fromEnd = rest.getCurrentPosition() - position + 1;
        return fromEnd < 1 ? 1 : fromEnd;
    }
}
