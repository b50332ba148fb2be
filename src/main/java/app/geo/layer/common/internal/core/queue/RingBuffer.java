/*
 * Keeps a first-in first-out queue of items in a circular array. addLast writes at tail and
 * removeFirst reads at head, and both indices wrap to zero at the array's end. When every slot is
 * used, grow copies the items in order through copyTo into a larger array, so head returns to
 * zero. Every change increments modCount, which ElementIterator captures when created and checks
 * on each hasNext, so iterating after a change throws.
 */
package app.geo.layer.common.internal.core.queue;

import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.common.internal.core.exceptions.IndexException;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.common.internal.core.exceptions.ResourceException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.runtime.core.system.collections.ItemCollection;
import app.geo.layer.common.internal.core.types.Copyable;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.core.runtime.base.arrays.Objects2;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.runtime.annotations.SourceMarker;
import app.geo.layer.common.generic.IndexedCursor;
import app.geo.layer.common.generic.ItemIterable;
import app.geo.layer.common.generic.SizedCollection;

import java.util.Iterator;

@SourceMarker
public class RingBuffer<T> implements ItemCollection<T>, ItemIterable<T> {

    /**
     * Backing store whose slots outside the size items starting at head hold null. The no-argument
     * constructor starts it at length zero, so the first addLast always grows it.
     */
    private Object[] elements;

    /**
     * Index of the first item; it is meaningful only while size is above zero.
     */
    private int head;

    /**
     * Index where the next addLast writes; it wraps to zero when it passes the array's end.
     */
    private int tail;

    private int size;

    /**
     * Incremented by every add, remove and grow; iterators compare against it.
     */
    private int modCount;

    /**
     * Set to this instance in both constructors and returned by getSelf.
     */
    private final Object self;

    public RingBuffer() {
        this.elements = new Object[0];
        this.self = this;
    }

    public RingBuffer(ItemIterable<T> items) {
        if (items == null) {
            throw new NullArgumentException("collection");
        }

        // A SizedCollection lets the array be sized exactly up front, so adding its items needs no
        // growth; other iterables start from an empty array and grow as items arrive.
        SizedCollection<T> fast = items instanceof SizedCollection
            ? (SizedCollection<T>) items
            : null;

        int capacity = (fast != null) ? fast.size() : 0;

        this.elements = new Object[capacity];

        Iterator<T> it = items.iterator();
        while (it.hasNext()) {
            addLast(it.next());
        }

        this.self = this;
    }

    /**
     * A capacity equal to the current length returns without work. Items are copied in order
     * starting at slot 0, which is why head resets to 0 and tail to size afterwards.
     */
    private void grow(int capacity) {
        if (capacity == elements.length) {
            return;
        } else if (capacity < size) {
            throw new ResourceException("shouldnt happen");
        }

        Object[] replace = new Object[capacity];

        if (size > 0) {
            this.copyTo(AbstractArray.wrap(replace), 0);
        }

        elements = replace;

        tail = size;
        head = 0;

        // Growth moves items to new indices, so live iterators must be invalidated.
        modCount++;
    }

    @Override
    public Object getSelf() {
        return self;
    }

    public T removeFirst() {
        T value = getFirst();

        // Clears the slot so the buffer keeps no reference to the removed item.
        elements[head] = null;

        if (++head == elements.length) {
            head = 0;
        }

        --size;

        modCount++;

        return value;
    }

    /**
     * @return iterator
     */
    @Override
    public Iterator<T> iterator() {
        return elementIterator();
    }

    public T getFirst() {

        // An empty buffer has no valid head slot, so reading it throws instead of returning null.
        if (size == 0) {
            throw new ResourceException();
        }

        return (T) elements[head];

    }

    public void addLast(T item) {

        int count = size;

        // New capacity is twice the larger of size and tail, and at least 4. An empty buffer gets
        // 4, and a full 4-slot buffer gets 8.
        if (count == elements.length) {
            grow(Maths.max(Maths.max(count, tail) << 1, 4));
        } else if (tail == elements.length) {
            grow(Maths.max(Maths.max(count, tail) << 1, 4));
        }

        elements[tail] = item;

        if (++tail == elements.length) {
            tail = 0;
        }

        ++size;

        ++modCount;

    }

    @Override
    public void copyTo(AbstractArray reference, int index) {

        if (reference == null) {
            throw new NullArgumentException();
        }

        // Comparing as unsigned makes a negative index count as huge, so it fails here just like
        // an index past the end.
        if ((index & 0xFFFFFFFFL) > (reference.length() & 0xFFFFFFFFL)) {
            throw new UnsupportedColorException();
        }

        // The space left after index must hold all size items.
        int arrl = reference.length() - index;

        if (arrl < size) {
            throw new ArgumentFailure();
        }

        if (size == 0) {
            return;
        }

        try {

            // Items run contiguously from head to the array end, then wrap to slot 0. With length
            // 8, head 6 and size 4, count is 2. Slots 6 and 7 go to index and index+1, then slots
            // 0 and 1 go to index+2 and index+3.
            int count = elements.length - head;

            AbstractArray.copy(
                AbstractArray.wrap(this.elements),
                head, reference,
                index,
                Maths.min(size, count)
            );

            if (size > count) {

                AbstractArray.copy(
                    AbstractArray.wrap(this.elements),
                    0, reference,
                    index + count,
                    size - count
                );

            }

            return;
        } catch (IndexException e) {
            // reported as ArgumentFailure below
        }

        throw new ArgumentFailure();

    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public ElementIterator<T> elementIterator() {
        return new ElementIterator<T>(this);
    }

    /**
     * Walks the buffer from head to the last item with a countdown cursor. -2 means not started,
     * -1 means finished, and otherwise the cursor counts the items still after the current one.
     */
    @SourceMarker
    public static class ElementIterator<T>
        extends Copyable<ElementIterator>
        implements DisposableResource, IndexedCursor<T> {

        private RingBuffer<T> list;

        private int cursor;

        private int expectedModCount;

        ElementIterator(RingBuffer<T> list) {
            this.list = list;
            // -2 marks an iterator that has not yet called hasNext; the size is read on that first
            // call.
            this.cursor = -2;
            this.expectedModCount = list.modCount;
        }

        /**
         * Leaves list unset; copy fills every field through copyInto right after.
         */
        public ElementIterator() {

        }

        @Override
        public void dispose() {
            // invalidate iterator
            cursor = -2;
        }

        /**
         * Each call moves the cursor one step, so call it exactly once before each next. For size
         * 3 the cursor goes 2, 1, 0, and the fourth call returns false. That leaves the cursor at
         * -1, so later calls stay false.
         */
        @Override
        public boolean hasNext() {
            // check for integrity!

            if (expectedModCount != list.modCount) {
                throw new ResourceException();
            }

            if (cursor == -2) {
                cursor = list.size;
            }

            return cursor != -1 && (--cursor) != -1;
        }

        @Override
        public T next() {

            // A negative cursor means hasNext was not called, the walk ended or dispose ran.
            if (cursor < 0) {
                throw new ResourceException();
            }

            // Invariant: cursor >= 0;

            int position =
                (list.head + (list.size - 1 - cursor))
                    % list.elements.length;

            // The item's offset from head is size-1-cursor, wrapped by the array length. With size
            // 3, head 6 and length 8, cursors 2, 1 and 0 give slots 6, 7 and 0.
            return (T) list.elements[position];

        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (Objects2.refEquals(null, obj)) {
                return false;
            }

            if (Objects2.refEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof ElementIterator<?>)) {
                return false;
            }

            // safe to assume
            ElementIterator<T> other = (ElementIterator<T>) obj;

            // Two iterators are equal when they walk equal buffers at the same cursor and captured
            // the same modCount.
            return Objects2.valueEquals(other.list, list) && (other.cursor == cursor) &&
                (other.expectedModCount == expectedModCount);
        }

        @Override
        public int hashCode() {

            int prime = 31;
            // Combines the same three fields that equals compares, with 31 as the multiplier; a
            // null list from the no-argument constructor counts as 0.
            int res = (list != null ? list.hashCode() : 0);

            res = prime * res + cursor;

            res = prime * res + expectedModCount;

            return res;

        }

        @Override
        public void remove() {
            // Removal through the iterator is not supported and always throws.
            throw new ParseFailureMarker();
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public Object duplicate() {
            return copy();
        }

        /**
         * The copy shares the same buffer, cursor and captured modCount, so it continues from the
         * same position on its own.
         */
        public ElementIterator<T> copy() {
            ElementIterator<T> ieterator =
                new ElementIterator<T>();

            this.copyInto(ieterator);

            return ieterator;
        }

        public void copyInto(ElementIterator<T> out) {
            out.list = this.list;
            out.cursor = this.cursor;
            out.expectedModCount = this.expectedModCount;
        }

        @Override
        public void assignFrom(Object other) {
            this.copyInto((ElementIterator<T>) other);
        }

    }

}
