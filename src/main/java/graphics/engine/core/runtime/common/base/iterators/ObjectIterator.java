/*
 * Reads an ObjectBacking by index, counting up from 0 or down from the last index. hasNext
 * re-reads the length on every call.
 */
package graphics.engine.core.runtime.common.base.iterators;

import graphics.engine.core.runtime.common.base.storage.ObjectBacking;
import graphics.engine.core.runtime.iteration.ArrayIterator;

import java.util.NoSuchElementException;

/** Walks an element storage, first to last when forward, else last to first. */
public class ObjectIterator<T> implements ArrayIterator<T> {
    private final ObjectBacking<T> backing;
    private final boolean forward;
    private int position;

    public ObjectIterator(ObjectBacking<T> backing, boolean forward) {
        this.backing = backing;
        this.forward = forward;
        // On an empty storage a backward walk starts at -1, so hasNext is false at once.
        this.position = forward ? 0 : backing.length() - 1;
    }

    @Override
    public boolean hasNext() {
        return forward ? position < backing.length() : position >= 0;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T value = backing.getElement(position);
        // Moves after the read. Backward over three elements, this yields indexes 2, 1 and 0, then
        // stops at -1.
        position += forward ? 1 : -1;
        return value;
    }
}
