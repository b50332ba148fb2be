package graphics.engine.core.runtime.common.base.iterators;

import graphics.engine.core.runtime.common.base.storage.ByteBacking;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a byte storage, first to last when forward, else last to first. */
public class ByteIterator implements Iterator<Byte> {
    private final ByteBacking backing;
    private final boolean forward;
    private final boolean removable;
    private int position;

    public ByteIterator(ByteBacking backing, boolean forward, boolean removable) {
        this.backing = backing;
        this.forward = forward;
        this.removable = removable;
        this.position = forward ? 0 : backing.length() - 1;
    }

    @Override
    public boolean hasNext() {
        return forward ? position < backing.length() : position >= 0;
    }

    @Override
    public Byte next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        byte value = backing.getByte(position);
        position += forward ? 1 : -1;
        return value;
    }

    /** A fixed-size storage can only clear the element last returned to zero. */
    @Override
    public void remove() {
        if (!removable) {
            throw new UnsupportedOperationException();
        }
        backing.setByte(position - (forward ? 1 : -1), (byte) 0);
    }
}
