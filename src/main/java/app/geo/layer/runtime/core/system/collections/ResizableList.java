/*
 * Implements a growable, index-based list of objects backed by an Object array and a live element
 * count, plus read-only, synchronized and windowed views over it. Every structural or element
 * change bumps a version counter. The two enumerators and the range view record that counter when
 * created and throw IllegalStateException once it moves, so callers must re-create them after
 * changing the list. The wrappers forward to an inner list, and the range view shifts its own
 * indices by a start offset before each call. The java.util.List methods at the end are thin
 * adapters over the indexed core methods such as getAt, insertAt, removeAt and indexOfRange.
 */
package app.geo.layer.runtime.core.system.collections;

import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.core.runtime.base.arrays.ArrayElementType;
import app.geo.layer.core.runtime.base.arrays.ResettableEnumerator;
import app.geo.layer.core.runtime.base.arrays.ArrayUtil;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.runtime.annotations.SourceMarker;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Slots from count up to items.length - 1 are spare capacity. Removals and clear null out the
 * slots they give up, so the array holds no references to dropped elements.
 */
@SourceMarker
public class ResizableList implements SyncRootHolder, List {

	// Fields
	private int version;
	/**
	 * Backing store. Only the first count slots hold elements, and its length is the capacity,
	 * which grows mostly by doubling.
	 */
	private Object[] items;
	/**
	 * Number of live elements, which is also the slot addItem writes next.
	 */
	private int count;

	// Constructors

	public ResizableList() {
		// Starts with four slots so the first few adds need no reallocation.
		items = new Object[4];
	}

	public ResizableList(int capacity) {
		if (capacity < 0) {
			throwArgumentError("capacity", capacity, "The initial capacity can't be smaller than zero.");
		}
		// Negative requests are rejected before allocating, and zero is replaced by the default
		// four slots, so this constructor never leaves an empty array.
		items = new Object[capacity == 0 ? 4 : capacity];
	}

	public ResizableList(ItemCollection collection) {
		if (collection == null) {
			throw new ImageException("c", "collection is null");
		}
		// The array is sized to exactly the source's size, which may be zero; ensureCapacity turns
		// a zero-length array into four slots on the first growth. addRange inserts at count 0, so
		// the elements land at the front without any growth step.
		items = new Object[collection.size()];
		addRange(collection);
	}

	/**
	 * Builds a standalone copy holding the first length elements of the given array, read from its
	 * position 0; cloneList uses this. An empty source still gets four slots.
	 */
	private ResizableList(AbstractArray array, int index, int length) {
		if (length == 0) {
			items = new Object[4];
		} else {
			items = new Object[length];
		}
		AbstractArray.copy(array, 0, AbstractArray.wrap(items), 0, length);
		count = length;
	}

	// Helper methods

	static void throwArgumentError(String param, Object value, String reason) {
		// Every index and count validation in this file goes through here, so the exception type
		// for bad arguments is decided in one place.
		throw new UnsupportedColorException(param, value, reason);
	}

	/**
	 * Opens a gap of length slots at startIndex when length is positive, or closes a gap of
	 * -length slots when negative, by moving the tail that ends at count. It leaves count and
	 * version untouched, so callers adjust both afterwards. Closing example: count 5, startIndex
	 * 1, length -2 copies the two elements at 3..4 down to 1..2 and nulls slots 3..4.
	 */
	private void shiftElements(int startIndex, int length) {
		if (length > 0) {
			// Shift elements from start to end higher by "length"
			if (count + length > items.length) {
				// Grow the items array, the shifted elements don't fit.
				int newLength = items.length > 0 ? items.length << 1 : 1;
				// Doubles from the current capacity until the shifted tail fits. For example,
				// capacity 4, count 4 and length 3 need 7 slots, and the loop stops at 8. A
				// zero-length array starts from 1.
				while (newLength < (count + length)) {
					newLength = newLength << 1;
				}
				Object[] newItems = new Object[newLength];
				// The head and the shifted tail are copied separately into the new array, so the
				// gap slots stay null until the caller fills them.
				AbstractArray.copy(AbstractArray.wrap(items), 0, AbstractArray.wrap(newItems), 0, startIndex);
				AbstractArray.copy(AbstractArray.wrap(items), startIndex, AbstractArray.wrap(newItems), startIndex + length, count - startIndex);
				items = newItems;
				return;
			}
			// When there is enough room, the tail moves up within the same array, and the old
			// values left in the gap are for the caller to overwrite.
			AbstractArray.copy(AbstractArray.wrap(items), startIndex, AbstractArray.wrap(items), startIndex + length, count - startIndex);
			return;
		}
		if (length < 0) {
			// Shift elements from start to end lower by "-length"
			AbstractArray.copy(AbstractArray.wrap(items), startIndex - length, AbstractArray.wrap(items), startIndex, count - (startIndex - length));
			// Clear the abandoned items at the end
			ArrayUtil.clearRange(items, count + length, -length);
		}
	}

	// Inner classes - Static

	static final class ListEnumerator implements ResettableEnumerator, ItemEnumerator, Cloneable {

		// Static Fields
		private static Object sentinel = new Object();

		// Fields
		private ResizableList list;

		/**
		 * position is the index of the current element and starts at -1 before the first next.
		 */
		private int position;
		private int version;
		/**
		 * Holds the element fetched by next, or the private sentinel before the start, so a stored
		 * null element is never mistaken for having no current element.
		 */
		private Object current;

		// Constructors

		private ListEnumerator() {
		}

		/**
		 * Captures the list's version, so any later change to the list makes hasNext throw.
		 */
		public ListEnumerator(ResizableList list) {
			this.list = list;
			this.position = -1;
			this.version = list.getVersion();
			this.current = sentinel;
		}

		// Methods

		@Override
		protected final Object clone() throws CloneNotSupportedException {
			// Copies position, current and version, so the clone continues independently from the
			// same point over the same list.
			var enumerator = new ListEnumerator();
			enumerator.list = this.list;
			enumerator.current = this.current;
			enumerator.position = this.position;
			enumerator.version = this.version;
			return enumerator;
		}

		/**
		 * Only looks; next does the advancing and fetching.
		 */
		@Override
		public final boolean hasNext() {
			if (version != list.getVersion()) {
				throw new IllegalStateException("List has changed.");
			}
			return position + 1 < list.size();
		}

		@Override
		public final Object next() {
			if (!hasNext()) {
				throw new IllegalStateException("Enumerator ended");
			}
			current = list.getAt(++position);
			return current;
		}

		@Override
		public final void remove() {
			// Removal through the enumerator is not supported.
			throw new ParseFailureMarker();
		}

	}

	/**
	 * Enumerates length elements starting at start, using absolute list indices and the same
	 * advance-in-next protocol as ListEnumerator. It has no sentinel, so current keeps the last
	 * element fetched.
	 */
	static final class RangeEnumerator implements ResettableEnumerator, ItemEnumerator, Cloneable {

		// Fields
		private ResizableList list;
		private int start;
		private int length;
		private int position;
		private Object current;
		private int version;

		// Constructors

		private RangeEnumerator() {
		}

		public RangeEnumerator(ResizableList list, int startIndex, int length) {
			this.list = list;
			this.start = startIndex;
			this.length = length;
			// position starts one before start so the first next lands on start.
			this.position = startIndex - 1;
			this.current = null;
			this.version = list.getVersion();
		}

		// Methods

		@Override
		protected final Object clone() throws CloneNotSupportedException {
			var enumerator = new RangeEnumerator();
			enumerator.current = this.current;
			enumerator.list = this.list;
			enumerator.position = this.position;
			enumerator.start = this.start;
			enumerator.length = this.length;
			enumerator.version = this.version;
			return enumerator;
		}

		@Override
		public final boolean hasNext() {
			if (list.getVersion() != version) {
				throw new IllegalStateException("List has changed.");
			}
			// Stops once the number of visited elements reaches length. For example, start 2 and
			// length 3 visit positions 2, 3 and 4.
			return position + 1 - start < length;
		}

		@Override
		public final Object next() {
			if (!hasNext()) {
				throw new IllegalStateException("Enumerator unusable (Reset pending, or past end of array.");
			}
			current = list.getAt(++position);
			return current;
		}

		@Override
		public final void remove() {
			throw new ParseFailureMarker();
		}

	}

	/**
	 * Base for views that forward to another list held in inner. The wrapper still owns the
	 * four-slot storage made by the inherited constructor, so any method not overridden here, such
	 * as getAt or the mutators, works on that private storage instead of inner. Subclasses
	 * therefore override the members they expose.
	 */
	@SourceMarker
	static class ListWrapper extends ResizableList {

		// Fields
		protected ResizableList inner;

		// Constructors

		public ListWrapper(ResizableList list) {
			inner = list;
		}

		// Methods

		@Override
		public int lastIndexOfRange(Object value, int startSearchIndex, int searchCount) {
			return inner.lastIndexOfRange(value, startSearchIndex, searchCount);
		}

		@Override
		public Object getSyncRoot() {
			return inner.getSyncRoot();
		}

		@Override
		public int lastIndexOfFrom(Object value, int startSearchIndex) {
			return inner.lastIndexOfFrom(value, startSearchIndex);
		}

		@Override
		public int indexOfRange(Object value, int startIndex, int count) {
			return inner.indexOfRange(value, startIndex, count);
		}

		@Override
		public void copyRangeTo(int index, AbstractArray array, int arrayIndex, int count) {
			inner.copyRangeTo(index, array, arrayIndex, count);
		}

		@Override
		public AbstractArray toTypedArray(ArrayElementType elementType) {
			return inner.toTypedArray(elementType);
		}

		@Override
		public void copyTo(AbstractArray array) {
			inner.copyTo(array);
		}

		@Override
		public boolean contains(Object value) {
			return inner.contains(value);
		}

		@Override
		public ResizableList getRange(int index, int count) {
			return inner.getRange(index, count);
		}

		@Override
		public boolean isSynchronized() {
			return inner.isSynchronized();
		}

		@Override
		public Object cloneList() {
			return inner.cloneList();
		}

		@Override
		public int indexOf(Object value) {
			return inner.indexOf(value);
		}

		@Override
		public boolean isReadOnly() {
			return inner.isReadOnly();
		}

		@Override
		public ItemEnumerator itemIterator() {
			return inner.itemIterator();
		}

		@Override
		public Iterator iterator() {
			// Goes through itemIterator, so a subclass that overrides itemIterator changes
			// iterator as well.
			return itemIterator();
		}

		@Override
		public int lastIndexOf(Object value) {
			return inner.lastIndexOf(value);
		}

		@Override
		public void copyToArray(AbstractArray array, int arrayIndex) {
			inner.copyToArray(array, arrayIndex);
		}

		@Override
		public ItemEnumerator enumerateRange(int startIndex, int length) {
			return inner.enumerateRange(startIndex, length);
		}

		@Override
		public int size() {
			return inner.size();
		}

		@Override
		public Object[] toArray() {
			return inner.toArray();
		}

		@Override
		public int indexOfFrom(Object value, int startIndex) {
			return inner.indexOfFrom(value, startIndex);
		}

	}

	/**
	 * Turns every mutator into a ParseFailureMarker whose message comes from getErrorMessage,
	 * which concrete subclasses override.
	 */
	@SourceMarker
	static class ReadOnlyListBase extends ResizableList.ListWrapper {

		// Constructors

		public ReadOnlyListBase(ResizableList list) {
			super(list);
		}

		// Methods

		@Override
		public void removeRange(int index, int count) {
			throw new ParseFailureMarker(getErrorMessage());
		}

		@Override
		public int addItem(Object value) {
			throw new ParseFailureMarker(getErrorMessage());
		}

		@Override
		public void removeAt(int index) {
			throw new ParseFailureMarker(getErrorMessage());
		}

		@Override
		public void clear() {
			throw new ParseFailureMarker(getErrorMessage());
		}

		/**
		 * throw null raises a NullPointerException, so a subclass that does not override this
		 * turns every mutator into that exception.
		 */
		protected String getErrorMessage() {
			// Subclasses supply the message.
			throw null;
		}

		@Override
		public void insertAt(int index, Object value) {
			throw new ParseFailureMarker(getErrorMessage());
		}

		@Override
		public void addRange(ItemCollection collection) {
			throw new ParseFailureMarker(getErrorMessage());
		}

		@Override
		public void setCapacity(int value) {
			throw new ParseFailureMarker(getErrorMessage());
		}

		@Override
		public void insertRange(int index, ItemCollection collection) {
			throw new ParseFailureMarker(getErrorMessage());
		}

		@Override
		public void removeItem(Object value) {
			throw new ParseFailureMarker(getErrorMessage());
		}


	}

	/**
	 * Reads go straight to inner, so changes made to the inner list directly stay visible through
	 * this view. Element writes and sorting are rejected as well as structural changes.
	 */
	@SourceMarker
	static final class ReadOnlyList extends ResizableList.ReadOnlyListBase {

		// Constructors

		public ReadOnlyList(ResizableList list) {
			super(list);
		}

		// Methods

		@Override
		public final Object getAt(int index) {
			return inner.getAt(index);
		}

		@Override
		protected final String getErrorMessage() {
			return "Can't modify a readonly list.";
		}

		@Override
		public final boolean isReadOnly() {
			// Reporting true lets asReadOnly return this view unchanged instead of wrapping it
			// again.
			return true;
		}

		@Override
		public final void setAt(int index, Object value) {
			throw new ParseFailureMarker("Can't modify a readonly list.");
		}

		@Override
		public final void sort(Comparator comparer) {
			throw new ParseFailureMarker("Can't modify a readonly list.");
		}

		@Override
		public final void sortRange(int index, int count, Comparator comparer) {
			throw new ParseFailureMarker("Can't modify a readonly list.");
		}

	}

	/**
	 * Runs every call while holding the inner list's sync root. A plain ResizableList returns
	 * itself as its root, so code that locks the original list is excluded from running alongside
	 * calls made through this wrapper. Enumerators are only created under the lock, not iterated
	 * under it, so a caller that iterates must lock getSyncRoot() itself.
	 */
	@SourceMarker
	static final class SynchronizedList extends ResizableList.ListWrapper {

		// Fields
		private final Object syncRoot;

		// Constructors

		SynchronizedList(ResizableList list) {
			super(list);
			// Taken once at construction from the inner list.
			syncRoot = list.getSyncRoot();
		}

		// Methods

		@Override
		public final void removeRange(int index, int count) {
			synchronized (syncRoot) {
				inner.removeRange(index, count);
			}
		}

		@Override
		public final Object getAt(int index) {
			synchronized (syncRoot) {
				return inner.getAt(index);
			}
		}

		@Override
		public final int lastIndexOfRange(Object value, int startSearchIndex, int searchCount) {
			synchronized (syncRoot) {
				return inner.lastIndexOfRange(value, startSearchIndex, searchCount);
			}
		}

		@Override
		public final Object getSyncRoot() {
			return syncRoot;
		}

		@Override
		public final int lastIndexOfFrom(Object value, int startSearchIndex) {
			synchronized (syncRoot) {
				return inner.lastIndexOfFrom(value, startSearchIndex);
			}
		}

		@Override
		public final int addItem(Object value) {
			synchronized (syncRoot) {
				return inner.addItem(value);
			}
		}

		@Override
		public final int indexOfRange(Object value, int startIndex, int count) {
			synchronized (syncRoot) {
				return inner.indexOfRange(value, startIndex, count);
			}
		}

		@Override
		public final void copyRangeTo(int index, AbstractArray array, int arrayIndex, int count) {
			synchronized (syncRoot) {
				inner.copyRangeTo(index, array, arrayIndex, count);
			}
		}

		@Override
		public final AbstractArray toTypedArray(ArrayElementType elementType) {
			synchronized (syncRoot) {
				return inner.toTypedArray(elementType);
			}
		}

		@Override
		public final void copyTo(AbstractArray array) {
			synchronized (syncRoot) {
				inner.copyTo(array);
			}
		}

		@Override
		public final void removeAt(int index) {
			synchronized (syncRoot) {
				inner.removeAt(index);
			}
		}

		@Override
		public final void clear() {
			synchronized (syncRoot) {
				inner.clear();
			}
		}

		@Override
		public final boolean contains(Object value) {
			synchronized (syncRoot) {
				return inner.contains(value);
			}
		}

		@Override
		public final ResizableList getRange(int index, int count) {
			synchronized (syncRoot) {
				return inner.getRange(index, count);
			}
		}

		@Override
		public final boolean isSynchronized() {
			// Reporting true lets synchronizedList return this wrapper as it is instead of nesting
			// another lock layer.
			return true;
		}

		@Override
		public final Object cloneList() {
			synchronized (syncRoot) {
				return inner.cloneList();
			}
		}

		@Override
		public final int indexOf(Object value) {
			synchronized (syncRoot) {
				return inner.indexOf(value);
			}
		}

		@Override
		public final boolean isReadOnly() {
			synchronized (syncRoot) {
				return inner.isReadOnly();
			}
		}

		@Override
		public final ItemEnumerator itemIterator() {
			synchronized (syncRoot) {
				return inner.itemIterator();
			}
		}

		@Override
		public final Iterator iterator() {
			return itemIterator();
		}

		@Override
		public final void insertAt(int index, Object value) {
			synchronized (syncRoot) {
				inner.insertAt(index, value);
			}
		}

		@Override
		public final void setAt(int index, Object value) {
			synchronized (syncRoot) {
				inner.setAt(index, value);
			}
		}

		@Override
		public final int lastIndexOf(Object value) {
			synchronized (syncRoot) {
				return inner.lastIndexOf(value);
			}
		}

		@Override
		public final void copyToArray(AbstractArray array, int arrayIndex) {
			synchronized (syncRoot) {
				inner.copyToArray(array, arrayIndex);
			}
		}

		@Override
		public final ItemEnumerator enumerateRange(int startIndex, int length) {
			synchronized (syncRoot) {
				return inner.enumerateRange(startIndex, length);
			}
		}

		@Override
		public final int size() {
			synchronized (syncRoot) {
				return inner.size();
			}
		}

		@Override
		public final void sort(Comparator comparer) {
			synchronized (syncRoot) {
				inner.sort(comparer);
			}
		}

		@Override
		public final Object[] toArray() {
			synchronized (syncRoot) {
				return inner.toArray();
			}
		}

		@Override
		public final void addRange(ItemCollection collection) {
			synchronized (syncRoot) {
				inner.addRange(collection);
			}
		}

		@Override
		public final int indexOfFrom(Object value, int startIndex) {
			synchronized (syncRoot) {
				return inner.indexOfFrom(value, startIndex);
			}
		}

		@Override
		public final void setCapacity(int value) {
			synchronized (syncRoot) {
				inner.setCapacity(value);
			}
		}

		@Override
		public final void sortRange(int index, int count, Comparator comparer) {
			synchronized (syncRoot) {
				inner.sortRange(index, count, comparer);
			}
		}

		@Override
		public final void insertRange(int index, ItemCollection collection) {
			synchronized (syncRoot) {
				inner.insertRange(index, collection);
			}
		}

		@Override
		public final void removeItem(Object value) {
			synchronized (syncRoot) {
				inner.removeItem(value);
			}
		}

	}

	// Methods

	static void checkRange(int offset, int length, int collectionLength) {
		// Validates the window [offset, offset + length) inside collectionLength elements. The
		// last test subtracts length instead of adding offset + length, so large arguments cannot
		// overflow. Example: offset 3, length 2, collectionLength 4 gives 3 > 2 and throws, while
		// offset 2 passes. An empty window at offset == collectionLength is allowed.
		if (offset < 0) {
			throwArgumentError("index", offset, "Can't be less than 0.");
		}
		if (length < 0) {
			throwArgumentError("count", length, "Can't be less than 0.");
		}
		if (offset > collectionLength - length) {
			throw new ArgumentFailure("Index and count do not denote a valid range of elements.", "index");
		}
	}

	public static ResizableList asReadOnly(ResizableList list) {
		if (list == null) {
			throw new ImageException("list");
		}
		// A list that already reports read-only is returned as is, which avoids stacking wrappers.
		if (list.isReadOnly()) {
			return list;
		}
		return new ReadOnlyList(list);
	}

	public static ResizableList synchronizedList(ResizableList list) {
		if (list == null) {
			throw new ImageException("list");
		}
		// The same short-circuit as asReadOnly, using isSynchronized.
		if (list.isSynchronized()) {
			return list;
		}
		return new SynchronizedList(list);
	}

	private void ensureCapacity(int size) {
		// Grows to at least size but prefers doubling. Capacity 4 and size 5 give 8. Capacity 4
		// and size 20 give 20, because doubling falls short. A zero-length array goes to 4, or to
		// size if that is larger.
		if (size <= items.length) {
			return;
		}
		int newCapacity = (items.length == 0) ? 4 : (items.length << 1);
		if (newCapacity < size) {
			newCapacity = size;
		}
		setCapacity(newCapacity);
	}

	public void removeRange(int index, int count) {
		// Validates against the live count, closes the gap, then shrinks count and bumps version
		// so enumerators and range views notice.
		ResizableList.checkRange(index, count, this.count);
		shiftElements(index, -count);
		this.count -= count;
		version++;
	}

	public Object getAt(int index) {
		// Bounds are checked against count, not capacity, so spare slots are never readable
		// through this method.
		if (index < 0 || index >= count) {
			throwArgumentError("index", index, "Index is less than 0 or more than or equal to the list count.");
		}
		return items[index];
	}

	/**
	 * Searches the raw items array through ArrayUtil, with no check against count first.
	 */
	public int lastIndexOfRange(Object value, int startSearchIndex, int searchCount) {
		return ArrayUtil.lastIndexOfRange(items, value, startSearchIndex, searchCount);
	}

	/**
	 * Read by the enumerators and range views to detect changes made after they were created.
	 */
	protected int getVersion() {
		return version;
	}

	@Override
	public Object getSyncRoot() {
		return this;
	}

	public int lastIndexOfFrom(Object value, int startSearchIndex) {
		// Searches backwards from startSearchIndex down to index 0, so the count is
		// startSearchIndex + 1. Starting at 4 covers the five elements 4 down to 0.
		return lastIndexOfRange(value, startSearchIndex, startSearchIndex + 1);
	}

	public int addItem(Object value) {
		// Grows only when full. ensureCapacity asks for one more slot and rounds up by doubling.
		if (items.length <= count) {
			ensureCapacity(count + 1);
		}
		items[count] = value;
		version++;
		count++;
		// Returns the slot index where the value was stored.
		return count - 1;
	}

	public int indexOfRange(Object value, int startIndex, int count) {
		// startIndex may equal count, which makes an empty search at the end legal. Example: with
		// 4 elements, startIndex 2 and count 3 fail the third test because 2 > 4 - 3.
		if (startIndex < 0 || startIndex > this.count) {
			throwArgumentError("startIndex", startIndex, "Does not specify valid index.");
		}
		if (count < 0) {
			throwArgumentError("count", count, "Can't be less than 0.");
		}
		if (startIndex > this.count - count) {
			throw new UnsupportedColorException("count", "Start index and count do not specify a valid range.");
		}
		return ArrayUtil.indexOfRange(items, value, startIndex, count);
	}

	public void copyRangeTo(int index, AbstractArray array, int arrayIndex, int count) {
		if (array == null) {
			throw new ImageException("array");
		}
		// Only one-dimensional targets are accepted. The bounds of index, arrayIndex and count are
		// left to AbstractArray.copy.
		if (array.getRank() != 1) {
			throw new ArgumentFailure("Must have only 1 dimensions.", "array");
		}
		AbstractArray.copy(AbstractArray.wrap(items), index, array, arrayIndex, count);
	}

	public AbstractArray toTypedArray(ArrayElementType elementType) {
		// Allocates exactly count elements of the requested element type and fills them from index
		// 0.
		AbstractArray result = AbstractArray.createArray(elementType, count);
		copyTo(result);
		return result;
	}

	public void copyTo(AbstractArray array) {
		// Copies only the live count elements, to the target's position 0.
		AbstractArray.copy(AbstractArray.wrap(items), 0, array, 0, count);
	}

	public void removeAt(int index) {
		if (index < 0 || index >= count) {
			throwArgumentError("index", index, "Less than 0 or more than list count.");
		}
		// Moves the tail down one slot and nulls the freed last slot before count shrinks.
		shiftElements(index, -1);
		count--;
		version++;
	}

	public ItemEnumerator itemIterator() {
		// The enumerator is checked against version, so any change to the list while it is in use
		// makes its next hasNext throw.
		return new ListEnumerator(this);
	}

	public void insertAt(int index, Object value) {
		// index may equal count, which appends. shiftElements opens a one-slot gap, growing the
		// array if needed, before the value is stored.
		if (index < 0 || index > count) {
			throwArgumentError("index", index, "Index must be >= 0 and <= Count.");
		}
		shiftElements(index, 1);
		items[index] = value;
		count++;
		version++;
	}

	public void setAt(int index, Object value) {
		if (index < 0 || index >= count) {
			throwArgumentError("index", index, "Index is less than 0 or more than or equal to the list count.");
		}
		// version is bumped even though the size is unchanged, so replacing an element also
		// invalidates enumerators and range views.
		items[index] = value;
		version++;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isSynchronized() {
		return false;
	}

	public ResizableList getRange(int index, int count) {
		checkRange(index, count, this.count);
		// Returns a live view rather than a copy. It shares this list's storage and becomes
		// invalid once the list changes through any other path.
		if (isSynchronized()) {
			return synchronizedList(new ResizableList.RangeList(this, index, count));
		}
		return new ResizableList.RangeList(this, index, count);
	}

	public Object cloneList() {
		// Shallow copy: the new list holds the same element references, with a capacity of count
		// (four if empty).
		return new ResizableList(AbstractArray.wrap(items), 0, count);
	}

	@Override
	public void clear() {
		// Nulls only the live slots and keeps the current capacity.
		ArrayUtil.clearRange(items, 0, count);
		count = 0;
		version++;
	}

	@Override
	public int lastIndexOf(Object value) {
		// Starts at the last live index so the whole list is searched backwards.
		return lastIndexOfFrom(value, count - 1);
	}

	@Override
	public Object[] toArray() {
		// Always a fresh array of exactly count elements, independent of the backing store.
		Object[] result = new Object[count];
		copyTo(AbstractArray.wrap(result));
		return result;
	}

	public void copyToArray(AbstractArray array, int arrayIndex) {
		copyRangeTo(0, array, arrayIndex, count);
	}

	public ItemEnumerator enumerateRange(int startIndex, int length) {
		// Checked against count at creation time; later changes are caught by the enumerator's
		// version check.
		checkRange(startIndex, length, count);
		return new RangeEnumerator(this, startIndex, length);
	}

	public void addRange(ItemCollection collection) {
		if (collection == null) {
			throw new ImageException("c");
		}
		// Appending is insertion at count, so all validation and growth happen in insertRange.
		insertRange(count, collection);
		return;
	}

	public int indexOfFrom(Object value, int startIndex) {
		// Searches from startIndex to the end, which is count - startIndex elements; for example,
		// 3 elements for startIndex 2 in a list of 5.
		return indexOfRange(value, startIndex, count - startIndex);
	}

	public void setCapacity(int value) {
		// Capacity may not drop below count. A positive value copies into an array of exactly that
		// size, padding with null or dropping spare slots. Zero, which is only allowed on an empty
		// list, resets to the default four slots.
		if (value < count) {
			throwArgumentError("Capacity", value, "Must be more than count.");
		}
		if (value > 0) {
			// Resize
			items = Arrays.copyOf(items, value);
		} else {
			// Reset to the default capacity
			items = new Object[4];
		}
	}

	public void sortRange(int index, int count, Comparator comparer) {
		// Sorts the window [index, index + count) with Arrays.sort, where a null comparer means
		// natural ordering and the elements must be Comparable.
		checkRange(index, count, this.count);
		Arrays.sort(items, index, index + count, comparer);
		version++;
	}

	@Override
	public void sort(Comparator comparer) {
		// Only live elements are sorted, so the null spare slots never reach the comparer.
		Arrays.sort(items, 0, count, comparer);
		version++;
	}

	public void insertRange(int index, ItemCollection collection) {
		// Works in order: validate, grow once for the whole batch, open a gap of elementCount
		// slots at index, fill it, then update count and version.
		if (collection == null) {
			throw new ImageException("c");
		}
		if (index < 0 || index > count) {
			throwArgumentError("index", index, "Index must be >= 0 and <= Count.");
		}
		int elementCount = collection.size();
		// An empty source returns early with no version change.
		if (elementCount <= 0) return;
		if (items.length < count + elementCount) {
			ensureCapacity(count + elementCount);
		}
		// Moves the tail up by elementCount to open the gap; inserting at count has no tail to
		// move.
		if (index < count) {
			AbstractArray.copy(AbstractArray.wrap(items), index, AbstractArray.wrap(items), index + elementCount, count - index);
		}
		// When the source is this list itself, its elements sit in the buffer that was just
		// shifted, and elementCount equals count. The head [0, index) is copied into the gap at
		// index, then the moved tail is copied right after it at 2 * index; together they fill the
		// count gap slots in the original order.
		if (this == collection.getSyncRoot()) {
			AbstractArray.copy(AbstractArray.wrap(items), 0, AbstractArray.wrap(items), index, index);
			AbstractArray.copy(AbstractArray.wrap(items), index + elementCount, AbstractArray.wrap(items), index << 1, count - index);
		} else {
			collection.copyToArray(AbstractArray.wrap(items), index);
		}
		// collection.size() is read again here. For a self insert it still equals the old count,
		// because count changes only on this line.
		count += collection.size();
		version++;
	}

	public void removeItem(Object value) {
		// Only the first occurrence found by indexOf is removed. version is bumped whether or not
		// anything was removed, so enumerators are invalidated either way.
		int index = indexOf(value);
		if (index >= 0) {
			removeAt(index);
		}
		version++;
	}

	/**
	 * Live window over inner covering [start, start + length). Indices passed to the view are
	 * shifted by start before they reach inner, and results from inner are shifted back. Each
	 * mutator checks that inner has not changed since the view last saw it, makes the change
	 * through inner, then adjusts length and records inner's new version. Changes made through the
	 * view therefore keep it valid, while changes made elsewhere invalidate it.
	 */
	@SourceMarker
	static final class RangeList extends ResizableList.ListWrapper {

		// Fields
		private int start;
		private int length;
		/**
		 * The inner version this view last agreed with; every mutator refreshes it.
		 */
		private int snapshotVersion;

		// Constructors

		public RangeList(ResizableList list, int startIndex, int length) {
			super(list);
			this.start = startIndex;
			this.length = length;
			this.snapshotVersion = list.getVersion();
		}

		// Methods

		private void checkSnapshot() {
			// Fails once inner's version has moved without this view's knowledge.
			if (snapshotVersion != inner.getVersion()) {
				throw new IllegalStateException("ArrayList view is invalid because the underlying ArrayList was modified.");
			}
		}

		@Override
		public final void removeRange(int index, int count) {
			checkSnapshot();
			// Checked against the view's length, not inner's count, so the removal stays inside
			// the window. With start 2 and length 3, removeRange(1, 2) removes inner indices 3 and
			// 4.
			checkRange(index, count, length);
			inner.removeRange(start + index, count);
			length -= count;
			snapshotVersion = inner.getVersion();
			return;
		}

		@Override
		public final Object getAt(int index) {
			if (index < 0 || index >= length) {
				throw new UnsupportedColorException("index");
			}
			return inner.getAt(start + index);
		}

		@Override
		public final int lastIndexOfRange(Object value, int startSearchIndex, int searchCount) {
			if (startSearchIndex < 0) {
				throwArgumentError("startIndex", startSearchIndex, "< 0");
			}
			if (searchCount < 0) {
				throwArgumentError("count", searchCount, "count is negative.");
			}
			// The hit is mapped back to a view index. -1 is returned before the shift so it can
			// never turn into a false match.
			int index = inner.lastIndexOfRange(value, start + startSearchIndex, searchCount);
			if (index == -1) {
				return -1;
			}
			return index - start;
		}

		@Override
		public final int lastIndexOfFrom(Object value, int startSearchIndex) {
			return lastIndexOfRange(value, startSearchIndex, startSearchIndex + 1);
		}

		@Override
		public final int addItem(Object value) {
			checkSnapshot();
			// Appending to the view inserts right after its last element in inner, shifting
			// anything that follows the window. Returns the view index where the value was stored.
			inner.insertAt(start + length, value);
			snapshotVersion = inner.getVersion();
			length += 1;
			return length - 1;
		}

		@Override
		public final int indexOfRange(Object value, int startIndex, int count) {
			if (startIndex < 0 || startIndex > length) {
				throwArgumentError("startIndex", startIndex, "Does not specify valid index.");
			}
			if (count < 0) {
				throwArgumentError("count", count, "Can't be less than 0.");
			}
			if (startIndex > this.length - count) {
				throw new UnsupportedColorException("count", "Start index and count do not specify a valid range.");
			}
			// Validated against the view first, then searched in inner at the shifted offset.
			int index = inner.indexOfRange(value, this.start + startIndex, count);
			if (index == -1) {
				return -1;
			}
			return index - start;
		}

		@Override
		public final void copyRangeTo(int index, AbstractArray array, int arrayIndex, int count) {
			checkRange(index, count, this.length);
			inner.copyRangeTo(this.start + index, array, arrayIndex, count);
			return;
		}

		@Override
		public final AbstractArray toTypedArray(ArrayElementType elementType) {
			var array = AbstractArray.createArray(elementType, length);
			inner.copyRangeTo(start, array, 0, this.length);
			return array;
		}

		@Override
		public final void copyTo(AbstractArray array) {
			copyToArray(array, 0);
		}

		@Override
		public final void removeAt(int index) {
			checkSnapshot();
			if (index < 0 || index >= length) {
				throwArgumentError("index", index, "Index must be >= 0 and <= Count.");
			}
			inner.removeAt(start + index);
			length--;
			snapshotVersion = inner.getVersion();
			return;
		}

		@Override
		public final void clear() {
			checkSnapshot();
			// Removes only the window's elements from inner; elements before and after it stay.
			inner.removeRange(start, length);
			length = 0;
			snapshotVersion = inner.getVersion();
			return;
		}

		@Override
		public final boolean contains(Object value) {
			// Searches only the window, not the whole inner list.
			return inner.indexOfRange(value, start, length) >= 0;
		}

		@Override
		public final ResizableList getRange(int index, int count) {
			checkRange(index, count, length);
			// Nested view over this view. Its indices are relative to this view and are shifted
			// once here and again on the way to inner.
			return new ResizableList.RangeList(this, index, count);
		}

		@Override
		public final boolean isSynchronized() {
			return false;
		}

		@Override
		public final Object cloneList() {
			// Clones the whole inner list and returns a view of the same window over that copy, so
			// the result is detached from inner.
			return new ResizableList.RangeList((ResizableList) inner.cloneList(), start, length);
		}

		@Override
		public final int indexOf(Object value) {
			return indexOfFrom(value, 0);
		}

		@Override
		public final ItemEnumerator itemIterator() {
			// Ends in inner's RangeEnumerator at the shifted start, so the enumerator watches
			// inner's version.
			return enumerateRange(0, length);
		}

		@Override
		public final Iterator iterator() {
			return itemIterator();
		}

		@Override
		public final void insertAt(int index, Object value) {
			checkSnapshot();
			if (index < 0 || index > length) {
				throwArgumentError("index", index, "Index must be >= 0 and <= Count.");
			}
			inner.insertAt(start + index, value);
			length++;
			snapshotVersion = inner.getVersion();
		}

		@Override
		public final void setAt(int index, Object value) {
			if (index < 0 || index >= length) {
				throw new UnsupportedColorException("index");
			}
			inner.setAt(start + index, value);
		}

		@Override
		public final int lastIndexOf(Object value) {
			return this.lastIndexOfFrom(value, length - 1);
		}

		@Override
		public final void copyToArray(AbstractArray array, int arrayIndex) {
			this.copyRangeTo(0, array, arrayIndex, length);
		}

		@Override
		public final ItemEnumerator enumerateRange(int startIndex, int length) {
			checkRange(startIndex, length, this.length);

			return inner.enumerateRange(start + startIndex, length);
		}

		@Override
		public final int size() {
			// Checks the snapshot, so a stale view fails here instead of reporting a wrong length.
			checkSnapshot();
			return length;
		}

		@Override
		public final void sort(Comparator comparer) {
			sortRange(0, length, comparer);
		}

		@Override
		public final Object[] toArray() {
			Object[] result = new Object[length];
			inner.copyRangeTo(start, AbstractArray.wrap(result), 0, length);
			return result;
		}

		@Override
		public final void addRange(ItemCollection collection) {
			checkSnapshot();
			inner.insertRange(start + length, collection);
			length += collection.size();
			snapshotVersion = inner.getVersion();
		}

		@Override
		public final int indexOfFrom(Object value, int startSearchIndex) {
			return indexOfRange(value, startSearchIndex, length - startSearchIndex);
		}

		@Override
		public final void setCapacity(int value) {
			// Only validates: the storage belongs to inner, so there is nothing to resize.
			if (value < length) {
				throw new UnsupportedColorException();
			}
		}

		@Override
		public final void sortRange(int index, int length, Comparator comparer) {
			checkSnapshot();
			checkRange(index, length, this.length);
			inner.sortRange(start + index, length, comparer);
			// Refreshing afterwards keeps the view valid whatever inner's sort does to its
			// version.
			snapshotVersion = inner.getVersion();
		}

		@Override
		public final void insertRange(int index, ItemCollection collection) {
			checkSnapshot();
			if (index < 0 || index > length) {
				throwArgumentError("index", index, "Index must be >= 0 and <= Count.");
			}
			inner.insertRange(start + index, collection);
			length += collection.size();
			snapshotVersion = inner.getVersion();
		}

		@Override
		public final void removeItem(Object value) {
			checkSnapshot();
			// indexOf returns a view index, and removeAt shifts it by start again when calling
			// inner.
			int index = this.indexOf(value);
			if (index >= 0) {
				removeAt(index);
			}
			snapshotVersion = inner.getVersion();
		}

	}

	/**
	 * java.util.Iterator cursor over the enclosing list. index is the next position to return, and
	 * lastIndex is the position last returned, or -1 when remove is not allowed. It reads items
	 * directly and does not check version.
	 */
	class BaseCursor implements Iterator {

		int index;
		private ResizableList list = ResizableList.this;
		int lastIndex = -1;

		private BaseCursor() {
		}

		@Override
		public boolean hasNext() {
			// Unlike the enumerators, hasNext does not advance; it only compares against the live
			// size.
			return index != list.size();
		}

		@Override
		public Object next() {
			int i = index;
			if (i >= list.size()) {
				throw new NoSuchElementException();
			}
			Object[] elementData = list.items;
			// A next index beyond the array length means the array shrank under the cursor.
			if (i >= elementData.length) {
				throw new ConcurrentModificationException();
			}
			index = i + 1;
			lastIndex = i;
			return elementData[i];
		}

		@Override
		public void remove() {
			int i = lastIndex;
			if (i < 0) {
				throw new IllegalStateException();
			}
			try {
				// remove(int) shifts later elements down, so index steps back to the removed slot.
				// lastIndex is cleared, so a second remove without another next throws.
				list.remove(i);
				index = lastIndex;
				lastIndex = -1;
			} catch (IndexOutOfBoundsException ex) {
				throw new ConcurrentModificationException();
			}
		}

	}

	final class ListCursor extends BaseCursor implements ListIterator {

		private ResizableList outer;

		ListCursor(int index) {
			super();
			outer = ResizableList.this;
			this.index = index;
		}

		@Override
		public final void add(Object o) {
			try {
				// Inserts before the element next would return, then steps past it so next is
				// unaffected. Resetting lastIndex forbids remove or set until the cursor moves
				// again.
				outer.add(index, o);
				index++;
				lastIndex = -1;
				return;
			} catch (IndexOutOfBoundsException ex) {
				throw new ConcurrentModificationException();
			}
		}

		@Override
		public final boolean hasPrevious() {
			return index != 0;
		}

		@Override
		public final int nextIndex() {
			return index;
		}

		@Override
		public final Object previous() {
			int i = index - 1;
			if (i < 0) {
				throw new NoSuchElementException();
			}
			Object[] elementData = outer.items;
			if (i >= elementData.length) {
				throw new ConcurrentModificationException();
			}
			// Moving back sets index to the returned slot, so a following next returns the same
			// element again.
			index = i;
			lastIndex = i;
			return elementData[i];
		}

		@Override
		public final int previousIndex() {
			return index - 1;
		}

		@Override
		public final void set(Object o) {
			if (lastIndex < 0) {
				throw new IllegalStateException();
			}
			try {
				// Writes straight into items, so version is not bumped.
				outer.items[lastIndex] = o;
			} catch (IndexOutOfBoundsException ex) {
				throw new ConcurrentModificationException();
			}
		}

	}

	@Override
	public Object get(int i) {
		return getAt(i);
	}

	@Override
	public List subList(int start, int end) {
		// end is exclusive: subList(2, 5) becomes getRange(2, 3), a live view of three elements.
		return getRange(start, end - start);
	}

	@Override
	public Object remove(int i) {
		// Reads first so the removed element can be returned. getAt also does the bounds check
		// before anything changes.
		Object result = getAt(i);
		removeAt(i);
		return result;
	}

	@Override
	public Object set(int i, Object o) {
		Object previous = getAt(i);
		setAt(i, o);
		return previous;
	}

	@Override
	public void add(int i, Object o) {
		insertAt(i, o);
	}

	@Override
	public boolean addAll(Collection arg0) {
		return addAll(count, arg0);
	}

	@Override
	public boolean addAll(int i, Collection arg1) {
		// Inserts one element at a time and advances i, so the source order is kept. The result
		// compares the sizes before and after.
		if (arg1 == null) {
			throw new ImageException("c");
		}
		int oldCount = size();
		for (Object o : arg1) {
			insertAt(i, o);
			i += 1;
		}
		return oldCount != size();
	}

	@Override
	public boolean containsAll(Collection arg0) {
		for (Object o : arg0) {
			if (!contains(o)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean removeAll(Collection arg0) {
		// Each source element removes every equal element, so no copy of it remains.
		if (arg0 == null) {
			throw new ImageException("c");
		}
		int oldCount = size();
		for (Object o : arg0) {
			while (remove(o));
		}
		return oldCount != size();
	}

	@Override
	public boolean retainAll(Collection arg0) {
		if (arg0 == null) {
			throw new ImageException("c");
		}
		int oldCount = this.size();
		// Iterates over a toArray snapshot so removals do not disturb the loop. Every duplicate of
		// a rejected value is visited, and each visit removes one occurrence.
		for (Object o : this.toArray()) {
			if (!arg0.contains(o)) {
				this.remove(o);
			}
		}
		return oldCount != size();
	}

	@Override
	public Object[] toArray(Object[] arg0) {
		// A new array of exactly size() is allocated when the given one is shorter than size().
		// Contents are copied from index 0.
		if (arg0.length < size()) {
			arg0 = new Object[size()];
		}
		copyTo(AbstractArray.wrap(arg0));
		return arg0;
	}

	@Override
	public boolean add(Object arg0) {
		int oldCount = this.size();
		addItem(arg0);
		return this.size() != oldCount;
	}

	@Override
	public ListIterator listIterator() {
		return new ListCursor(0);
	}

	@Override
	public ListIterator listIterator(int location) {
		if (location < 0 || location > size()) {
			throw new IndexOutOfBoundsException("Index: " + location);
		}
		return new ListCursor(location);
	}

	@Override
	public boolean isEmpty() {
		return this.size() == 0;
	}

	@Override
	public boolean contains(Object value) {
		return indexOfRange(value, 0, count) >= 0;
	}

	@Override
	public boolean remove(Object arg0) {
		int oldCount = this.size();
		removeItem(arg0);
		return this.size() != oldCount;
	}

	@Override
	public int size() {
		return count;
	}

	@Override
	public Iterator iterator() {
		// Returns the version-checked ListEnumerator, whose next advances; listIterator returns
		// the cursor types instead.
		return this.itemIterator();
	}

	@Override
	public int indexOf(Object arg0) {
		return indexOfFrom(arg0, 0);
	}
}
