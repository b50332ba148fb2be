/*
 * Merges two node iterators into one sequence, using compareOrder on their current nodes to choose
 * which node comes next, and emitting a node that both sides share only once. Each side's ready
 * flag records that it holds a node that has been fetched but not yet emitted. The flags persist
 * between calls, so advance only pulls a new node from a side whose last node has been used.
 */
package app.geo.layer.runtime.platform.base.xml;

import app.geo.layer.runtime.lang.system.FontException;

final class MergedNodeIterator extends NodeSetIterator {
    private NodeSetIterator first;
    private NodeSetIterator second;
    private boolean firstReady;
    private boolean secondReady;
    private NodePointer current;

    public MergedNodeIterator(NodeSetIterator base, NodeSetIterator first, NodeSetIterator second) {
        super(base.getContext());
        this.first = first;
        this.second = second;
    }

    private MergedNodeIterator(MergedNodeIterator other) {
        super(other);
        // Both sub-iterators are cloned so that advancing the copy leaves the original's sources
        // where they were.
        this.first = (NodeSetIterator) other.first.cloneIterator();
        this.second = (NodeSetIterator) other.second.cloneIterator();
        this.firstReady = other.firstReady;
        this.secondReady = other.secondReady;
        if (other.current != null) {
            this.current = other.current.copy();
        }
    }

    // Reuses the current pointer when it can be moved, otherwise takes a copy.
    private void setCurrent(CipherEngine iterator) {
        // On the first call there is no pointer yet, so a copy is always taken.
        if (this.current == null) {
            this.current = iterator.getCurrentNode().copy();
        } else if (!this.current.moveTo(iterator.getCurrentNode())) {
            this.current = iterator.getCurrentNode().copy();
        }
    }

    @Override
    public final CipherEngine cloneIterator() {
        return new MergedNodeIterator(this);
    }

    @Override
    public final NodePointer getCurrentNode() {
        // Returns null while the position is still zero, so the pointer is not exposed before a
        // node has been produced.
        return getPosition() > 0 ? this.current : null;
    }

    @Override
    public final boolean advance() {
        // Only a side with no pending node is advanced, so a node that lost the last comparison
        // stays pending until it is emitted.
        if (!this.firstReady) {
            this.firstReady = this.first.next();
        }
        if (!this.secondReady) {
            this.secondReady = this.second.next();
        }
        CipherEngine source;
        // When neither side has a node left, the merged sequence is finished and false is
        // returned.
        if (this.firstReady || this.secondReady) {
            if (this.secondReady) {
                if (this.firstReady) {
                    // Take the node that comes first; when both are on the same node (2) both advance.
                    switch (this.first.getCurrentNode().compareOrder(this.second.getCurrentNode())) {
                        case 0:
                            this.firstReady = false;
                            source = this.first;
                            break;
                        case 1:
                            this.secondReady = false;
                            source = this.second;
                            break;
                        case 2:
                            // Both flags are cleared because the shared node is emitted once from
                            // the second iterator, and the first iterator's copy of it is dropped.
                            this.secondReady = false;
                            this.firstReady = false;
                            source = this.second;
                            break;
                        case 3:
                            this.firstReady = false;
                            source = this.first;
                            break;
                        default:
                            // compareOrder is expected to return only 0 to 3, and any other value
                            // aborts iteration.
                            throw new FontException("Should not happen.");
                    }
                } else {
                    // The first side is exhausted, so the remaining nodes come from the second
                    // side in its own order.
                    this.secondReady = false;
                    source = this.second;
                }
            } else {
                this.firstReady = false;
                source = this.first;
            }
            setCurrent(source);
            return true;
        }
        return false;
    }
}
