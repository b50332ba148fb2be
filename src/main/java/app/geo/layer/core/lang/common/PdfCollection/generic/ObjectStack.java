/*
 * Keeps a last-in-first-out stack in a growable Object array, where count marks the first free
 * slot and modCount goes up on every push and pop. StackIterator records modCount when it is
 * created and throws once the stack has changed. It walks the slots from count-1 down to 0, so the
 * top comes first. copyTo writes the items into an ArrayBase in that same top-first order.
 */
package app.geo.layer.core.lang.common.PdfCollection.generic;

import app.geo.layer.runtime.lang.base.ColorBase;
import app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException;
import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.ArrayOps;
import app.geo.layer.runtime.lang.system.ArrayTypeMismatchException;
import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.NotSupportedException2;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.ObjectEquality;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.PdfCollection.KeySet;

import java.util.Arrays;
import java.util.Iterator;

//
// generic stack
//
public class ObjectStack<T> implements IEnumerable<T>, KeySet<T> {

	// state
	private Object[] elements;
	/**
	 * Slots 0 to count-1 hold the items, with the top at count-1.
	 */
	private int count;
	/**
	 * Incremented by push and pop so that iterators can tell when the stack changed after they
	 * were created.
	 */
	private int modCount;

	// methods
	@Override
	public Object getSyncRoot() {
		return this;
	}

	public boolean contains(Object Item) {
		Object[] a;
		// Only the first count slots are searched, so cleared slots above the top never match, and
		// an unallocated array counts as empty.
		return (((a = elements) != null) && (ArrayOps.indexOf(a, Item, 0, count) != -1));
	}

	@Override
	public StackIterator<T> getEnumerator() {
		return new StackIterator<T>(this);
	}

	@Override
	public Iterator iterator() {
		return getEnumerator();
	}

	public Object peek() {
		Object[] a;
		int n = count;
		if (n == 0)
			throw new FontException();
		// The top always sits at index count-1.
		return (a = elements)[n - 1];
	}

	public Object pop() {
		int n = count;
		if (n == 0)
			throw new FontException();
		// Bumped before the change, so any open iterator throws on its next hasNext or reset.
		modCount++;
		Object[] a = elements;
		// clear the slot so the popped item can be garbage-collected
		--n;
		count = n;
		Object r = a[n];
		a[n] = null;
		return r;
	}

	public void push(Object item) {
		Object[] a = elements;

		// Grows when the array is missing or full: 16 slots at first, then double, so a full
		// 16-slot array becomes 32.
		if ((a == null) || (count == a.length)) {
			if (a == null)
				elements = new Object[16];
			a = elements;
			int n = count;
			elements = Arrays.copyOf(a, ((n != 0) ? n * 2 : 16));
		}

		modCount++;
		// Stores at the current count and then advances it, so the new item becomes the top.
		elements[count++] = item;
	}

	@Override
	public int size() {
		return count;
	}

	@Override
	public void copyTo(ArrayBase array, int offset) {

		try {
			// check if array is valid
			if (array == null)
				throw new NullArgumentException();

			// check if not empty
			if (elements != null) {
				// check valid offset
				if (offset < 0)
					throw new ArgumentOutOfRangeException("idx");

				if (offset > array.getTotalLength())
					throw new ArgumentOutOfRangeException("idx");
				// check overflow
				if (array.getTotalLength() - offset < count)
					throw new PdfException("idx");
				// copy, then reverse so the top of the stack comes first
				ArrayBase.copyRange(ArrayBase.asArray(elements), 0, array, offset, count);
				// With a, b and c pushed in that order, array[offset] to array[offset+2] end up as
				// c, b, a.
				ArrayBase.reverseRange(array, offset, count);
			}
		} catch (ArrayTypeMismatchException e) {
			// An element type that does not fit the target array surfaces as PdfException.
			throw new PdfException();
		}
	}

	//
	// iterator over the stack from top to bottom
	public static class StackIterator<T> extends ColorBase<StackIterator> implements IEnumerator<T>, Disposable {

		private static boolean assertionsEnabled = true;

		// instance state
		private ObjectStack<T> stack;
		/**
		 * -2 means not started and -1 means finished; any other value is the slot that next will
		 * read.
		 */
		private int index;
		/**
		 * The stack's modCount at the time this iterator was made.
		 */
		private int expectedCount;

		// constructor
		public StackIterator() {
		}

		StackIterator(ObjectStack<T> gs) {
			stack = gs;
			index = -2;
			expectedCount = gs.modCount;
		}

		// helper clone
		@Override
		public StackIterator duplicate() {
			StackIterator e = new StackIterator();
			copyTo(e);
			return e;
		}

		// copy
		public void copyTo(StackIterator copy) {
			copy.stack = this.stack;
			copy.index = this.index;
			copy.expectedCount = this.expectedCount;

		}

		@Override
		public Object clone() {
			return duplicate();
		}

		// dispose
		@Override
		public void dispose() {
			// Marks the iterator finished, so hasNext returns false and next throws.
			index = -1;
		}

		// equals
		@Override
		public boolean equals(Object obj) {
			boolean rv = false;
			if (!assertionsEnabled && (obj == null))
				throw new AssertionError();
			if (ObjectEquality.referenceEquals(null, obj)) {
				rv = false;
			} else {
				if (ObjectEquality.referenceEquals(this, obj)) {
					rv = true;
				} else {
					if (!(obj instanceof StackIterator)) {
						rv = false;
					} else {
						StackIterator e = (StackIterator) obj;
						// Two iterators are equal when they share the stack, the position and the
						// recorded modCount.
						rv = (ObjectEquality.areEqual(e.stack, stack) && (e.index == this.index) && (e.expectedCount == this.expectedCount));
					}
				}
			}
			return rv;
		}

		// has next
		@Override
		public boolean hasNext() {
			if (expectedCount != stack.modCount)
				throw new IllegalStateException();
			// The first call starts one past the top, and the decrement below then lands on
			// count-1.
			if (index == -2)
				index = stack.count;
			// With count 3, successive calls move index to 2, 1 and 0 and return true, then move
			// it to -1 and return false; after that it stays at -1.
			if ((index != -1) && (--index != -1))
				return true;
			return false;
		}

		// hash
		@Override
		public int hashCode() {
			return (((((stack != null) ? stack.hashCode() : 0) * 31) + index) * 31) + expectedCount;
		}

		// next
		@Override
		public Object next() {
			if (index < 0)
				throw new FontException();
			// Reads the slot chosen by the last hasNext without advancing, so two calls to next
			// return the same item.
			return stack.elements[index];
		}

		@Override
		public void remove() {
			throw new NotSupportedException2();
		}

		@Override
		public void reset() {
			if (expectedCount != stack.modCount)
				throw new IllegalStateException();
			// Returns to the not-started state, but a changed stack still makes reset throw.
			index = -2;

		}

	}
}
