/*
 * Keeps the list in a growable Object array whose first count slots hold the elements, and serves
 * both the ContainerBox and java.util.List APIs from that array. Growth at least doubles the
 * capacity, with a floor of 4, whenever an append or insert needs room. Mutating methods bump a
 * version counter; CloneableCursor records it at creation and throws once it differs, while
 * ListCursor and BaseCursor read the array and count directly. Index checks widen values to
 * unsigned long, so negative or overflowing values fail in one comparison. ListWrapper, returned
 * by wrap, forwards operations to an existing java.util.List and reports its own counter through
 * getVersion.
 */
package app.geo.layer.core.collections;

import app.geo.layer.core.annotations.ApiMarker;
import app.geo.layer.core.internal.common.exceptions.ArgumentException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.core.system.runtime.exceptions.InvalidStateException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.core.system.runtime.objects.CopyableBase;
import app.geo.layer.core.runtime.base.arrays.ArrayUtil;
import app.geo.layer.core.system.runtime.util.BaseEventHandler;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.core.lang.common.ManagedArray;
import app.geo.layer.core.system.runtime.util.ObjectUtil;
import app.geo.layer.core.system.runtime.util.Predicate;
import app.geo.layer.core.system.runtime.util.SyncLock;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

@ApiMarker
public class ResizableList<T> implements ContainerBox<T>, List<T> {

	/**
	 * Per-instance lock object handed out by getSyncRoot.
	 */
	@SyncLock private final Object syncRoot;
	/**
	 * Shared zero-length array for new empty lists; it is never written, because any append first
	 * grows the array past length zero.
	 */
	private static Object[] emptyItems;
	/**
	 * Slots from count up to the array length are spare capacity; removals and clear set them to
	 * null so dropped elements aren't kept reachable.
	 */
	private Object[] items;
	private int count;
	/**
	 * Bumped by mutations and compared by CloneableCursor to detect changes during iteration.
	 */
	private int version;

	static {
		emptyItems = new Object[0];
	}

	public ResizableList() {
		syncRoot = new Object();
		items = emptyItems;
	}

	/**
	 * Zero is allowed and gives an empty array that grows to 4 on the first append.
	 */
	public ResizableList(int capacity) {
		syncRoot = new Object();
		if (capacity < 0) {
			throw new UnsupportedColorException("Parameter name: capacity");
		}
		items = new Object[capacity];
	}

	/**
	 * Elements are appended one at a time through the source's iterator, so capacity grows 4, 8,
	 * 16 as needed from the shared empty array.
	 */
	public ResizableList(Sequence<T> source) {
		syncRoot = new Object();
		if (source == null) {
			throw new ImageException("collection");
		}
		items = emptyItems;
		this.appendAll(source);
	}

	/**
	 * addAll inserts each element at the current end, so order is preserved.
	 */
	public ResizableList(Collection<T> collection) {
		syncRoot = new Object();
		if (collection == null) {
			throw new ImageException("collection");
		}
		items = emptyItems;
		addAll(collection);
	}

	/**
	 * The given array becomes the backing store as is, so its whole length counts as elements and
	 * the next append must grow it.
	 */
	public ResizableList(Object[] items) {
		syncRoot = new Object();
		this.items = items;
		count = items.length;
	}

	/**
	 * Used by getRange to hand over a freshly filled array together with its exact element count.
	 */
	private ResizableList(Object[] items, int count) {
		syncRoot = new Object();
		this.items = items;
		this.count = count;
	}

	private static <T> void checkPredicate(Predicate<T> match) {
		if (match == null) {
			throw new ImageException("match");
		}
	}


	/**
	 * Scans the half-open range from startIndex to startIndex + count and returns the first index
	 * the predicate accepts, or -1; callers pass bounds already inside the list.
	 */
	private int findIndex(int startIndex, int count, Predicate<T> match) {
		int endIndex = startIndex + count;
		for (int i = startIndex; i < endIndex; i++) {
			if (match.test((T) items[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * min is the number of extra slots needed beyond count; e.g. capacity 4, count 4, min 1 gives
	 * num 5 and a new capacity of max(8, 4, 5) = 8, while an empty list asking for 1 gets max(0,
	 * 4, 1) = 4.
	 */
	private void ensureCapacity(int min) {
		int num = count + min;
		if (num > items.length) {
			this.setCapacity(Math.max(Math.max(getCapacity() << 1, 4), num));
		}
	}

	/**
	 * The sum is formed as a long, so a large index plus count can't wrap to a small value; e.g.
	 * index 2, count 3 on a 4-item list gives 5 > 4 and throws.
	 */
	private void checkRange(int index, int count) {
		if (index < 0) {
			throw new UnsupportedColorException("Parameter name: index");
		}
		if (count < 0) {
			throw new UnsupportedColorException("Parameter name: count");
		}
		if (((long) index) + (count & 0xFFFFFFFFL) > (this.count & 0xFFFFFFFFL)) {
			throw new ArgumentException("index and count exceed length of list");
		}
	}


	// Moves the tail starting at index by count slots; a negative count closes the gap and clears the freed slots.
	private void shiftItems(int index, int count) {
		// For a removal the copy source is the first item after the gap: count 5 with
		// shiftItems(1, -2) copies slots 3 and 4 down to 1 and 2, sets count to 3 and clears slots
		// 3 and 4.
		if (count < 0) {
			index -= count;
		}
		// When index equals count (the append position) there is no tail to move; for a positive
		// shift the caller must already have made room.
		if (index < this.count) {
			ManagedArray.copy(
					ManagedArray.asArray(items) , index,
					ManagedArray.asArray(items) , index + count,
					this.count - index
			);
		}
		this.count += count;
		if (count < 0) {
			ArrayUtil.clearRange(items, this.count, -count);
		}
	}

	/**
	 * Unlike itemAt, index may equal count here, because inserting at count appends.
	 */
	private void checkInsertIndex(int index) {
		if (index < 0 || (index & 0xFFFFFFFFL) > (this.count & 0xFFFFFFFFL)) {
			throw new UnsupportedColorException("Parameter name: index");
		}
	}

	/**
	 * Goes through append, so the version rises once per element.
	 */
	private void appendAll(Sequence<T> source) {
		Iterator<T> iter = source.iterator();
		while (iter.hasNext()) {
			append(iter.next());
		}
	}

	/**
	 * A null list yields null rather than a wrapper.
	 */
	public static <T> ResizableList<T> wrap(List<T> list) {
		if (list == null) {
			return null;
		}
		return new ListWrapper<>(list);
	}

	/**
	 * A null argument is matched by identity; otherwise the argument's equals decides each
	 * comparison.
	 */
	public boolean containsItem(Object item) {
		if (item == null) {
			for (int i = 0; i < count; i++) {
				if (items[i] == null)
					return true;
			}
			return false;
		}
		for (int i = 0; i < count; i++) {
			if (item.equals(items[i]))
				return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T itemAt(int index) {
		// Masking turns a negative index into a value above 2^31, so this single test rejects both
		// negative indices and indices at or past count; e.g. -1 becomes 4294967295.
		if ((index & 0xFFFFFFFFL) >= (this.count & 0xFFFFFFFFL)) {
			throw new UnsupportedColorException("Parameter name: index");
		}
		return (T) items[index];
	}

	/**
	 * value may equal count, which trims all spare slots; Arrays.copyOf keeps the first value
	 * slots and pads with null. The version is not changed.
	 */
	public void setCapacity(int value) {
		if ((value & 0xFFFFFFFFL) < (this.count & 0xFFFFFFFFL)) {
			throw new UnsupportedColorException();
		}
		items = Arrays.copyOf(items, value);
	}

	@Override
	public CloneableCursor<T> cursor() {
		return new CloneableCursor<>(this);
	}

	public Object getSyncRoot() {
		return syncRoot;
	}

	public int getCapacity() {
		return items.length;
	}

	@Override
	public void append(Object source) {
		// Grows only when every slot is used; otherwise the element goes straight into the next
		// spare slot.
		if (count == items.length) {
			ensureCapacity(1);
		}
		items[count++] = source;
		version++;
	}

	public void insertAll(int index, Sequence<T> source) {
		if (source == null) {
			throw new ImageException("collection");
		}
		this.checkInsertIndex(index);
		// Inserting the list into itself works from a snapshot, because shifting the tail moves
		// the items being read: [a,b,c] inserted at 1 shifts to [a,b,c,_,b,c], then the snapshot
		// fills slots 1 to 3, giving [a,a,b,c,b,c].
		if (source ==this) {
			int count = this.count;
			Object[] array = new Object[count];
			this.copyTo(array, 0);
			this.ensureCapacity(this.count);
			this.shiftItems(index, count);
			ManagedArray.copy(ManagedArray.asArray(array), 0, ManagedArray.asArray(items), index, count);
		} else {
			// Each element goes in at the next index so the source order is kept; every insertItem
			// shifts the remaining tail one slot.
			Iterator<T> iter = source.iterator();
			while (iter.hasNext()) {
				this.insertItem(index++, iter.next());
			}
		}
		version++;
	}

	public int removeMatching(Predicate<T> match) {
		checkPredicate(match);
		int i = 0;
		// The first loop finds the first match; with none the list and version are left untouched.
		while (i < count && !match.test((T) items[i])) {
			i++;
		}
		if (i == count) {
			return 0;
		}
		version++;
		// i is the write position and j the read position, so kept items slide down in order; e.g.
		// [1,2,3,4] removing evens writes 3 into slot 1, ends with i 2 and j 4, clears slots 2 and
		// 3 and returns 2.
		int j = i + 1;
		while (j < count) {
			if (!match.test((T) items[j])) {
				items[i++] =  items[j];
			}
			j++;
		}
		int num2 = j - i;
		if (num2 > 0) {
			ArrayUtil.clearRange(items, i, num2);
		}
		count = i;
		return num2;
	}

	/**
	 * The result owns a new array, so later changes to either list don't show in the other;
	 * subList relies on this and therefore returns a copy, not a view.
	 */
	public ResizableList<T> getRange(int index, int count) {
		checkRange(index, count);
		Object[] destinationArray = new Object[count];
		ManagedArray.copy(
				ManagedArray.asArray(items), index,
				ManagedArray.asArray(destinationArray), 0,
				count
		);
		return new ResizableList<>(destinationArray, count);
	}

	/**
	 * Returns null both when nothing matches and when the matching element is itself null.
	 */
	public T findFirst(Predicate<T> match) {
		checkPredicate(match);
		int index = findIndex(0, count, match);
		if (index != -1) {
			return (T) items[index];
		}
		return null;
	}

	public void appendArray(Object[] collection) {
		if (collection == null) {
			throw new ImageException("collection");
		}
		for (Object value : collection) {
			append(value);
		}
		// Each append already bumped the version; this adds one more bump even for an empty array.
		version++;
	}


	@Override
	public void copyTo(Object[] array, int arrayIndex) {
		ManagedArray.copyArray(items, 0, array, arrayIndex, count);
	}

	public void forEachItem(BaseEventHandler<T> action) {
		if (action == null) {
			throw new ImageException("action");
		}
		// count is reread on every pass, so items the action appends are also visited.
		for (int i = 0; i < count; i++) {
			action.handle((T) items[i]);
		}
	}

	@Override
	public void removeAt( int index) {
		if (index < 0 || (index & 0xFFFFFFFFL) >= (count & 0xFFFFFFFFL)) {
			throw new UnsupportedColorException("Parameter name: index");
		}
		// shiftItems closes the gap, decrements count and nulls the freed slot.
		shiftItems(index, -1);
		ArrayUtil.clearRange(items, count, 1);
		version++;
	}

	@Override
	public void add(int index, Object o) {
		insertItem(index, o);
	}

	@Override
	public boolean add(Object o) {
		// append always increases count, so this returns true.
		int prevCount = count;
		append(o);
		return prevCount != count;
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		int prevSize = size();
		// Each insert is validated separately by checkInsertIndex and goes in at the next index,
		// preserving the collection's order; returns true only if c had elements.
		for (T item : c) {
			insertItem(index, item);
			index++;
		}
		return prevSize != size();
	}

	@Override
	public boolean addAll(Collection<? extends T> c) {
		int prevSize = size();
		// Starting at count makes every insert an append.
		int i = count;
		for (T item : c) {
			insertItem(i, item);
			i++;
		}
		return prevSize != size();
	}

	@Override
	public void clear() {
		// The whole array, spare slots included, is nulled; capacity is kept.
		ArrayUtil.clearRange(items, 0, items.length);
		count = 0;
		version++;
	}

	@Override
	public boolean contains(Object o) {
		if (o == null) {
			for (int i = 0; i < count; i++) {
				if (items[i] == null) return true;
			}
			return false;
		}
		for (int i = 0; i < count; i++) {
			if (o.equals(items[i])) return true;
		}
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		// An empty collection yields true.
		for (Object item : c) {
			if (!contains(item)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public T get(int index) {
		return itemAt(index);
	}

	@Override
	public int indexOfValue(Object source) {
		return ManagedArray.indexOf(items, source, 0, count);
	}

	@Override
	public int indexOf(Object o) {
		// Same equality rule as containsItem: identity for null, otherwise the argument's equals.
		if (o == null) {
			for (int i = 0; i < count; i++) {
				if (items[i] == null) return i;
			}
			return -1;
		}
		for (int i = 0; i < count; i++) {
			if (o.equals(items[i])) return i;
		}
		return -1;
	}

	@Override
	public boolean isEmpty() {
		return count ==0;
	}

	@Override
	public Iterator iterator() {
		return cursor();
	}

	public void reverse() {
		ArrayUtil.reverseRange(items, 0, count);
		version++;
	}

	public void sortNatural() {
		// Only the first count slots are sorted; elements must be mutually Comparable, otherwise
		// Arrays.sort throws ClassCastException, and null elements make it throw
		// NullPointerException.
		Arrays.sort(items, 0, count);
		version++;
	}

	@Override
	public void insertItem(int index, Object item) {
		// Example: [a,b,c] inserting x at 1 shifts b and c right by one slot, then writes x,
		// giving [a,x,b,c].
		checkInsertIndex(index);
		if (count == items.length) {
			ensureCapacity(1);
		}
		shiftItems(index, 1);
		items[index] = item;
		version++;
	}

	@Override
	public void setItem(int index, Object value) {
		// checkInsertIndex accepts count, so that value is rejected separately, leaving 0 to count
		// - 1 as valid.
		checkInsertIndex(index);
		if (index == count) {
			throw new UnsupportedColorException("Parameter name: index");
		}
		items[index] = value;
		version++;
	}

	public void removeRange(int index, int count) {
		checkRange(index, count);
		// A zero count passes the range check but changes nothing, so the version stays the same.
		if (count > 0) {
			shiftItems(index, -count);
			ArrayUtil.clearRange(items, this.count, count);
			version++;
		}
	}

	@Override
	public int lastIndexOf(Object o) {
		// Returns early because the search start count - 1 would be -1 on an empty list.
		if (this.count == 0) {
			return -1;
		}
		return ArrayUtil.lastIndexOfRange(items, o, count - 1, count);
	}

	@Override
	public ListIterator listIterator() {
		return new ListCursor(0);
	}

	@Override
	public ListIterator listIterator(int index) {
		return new ListCursor(index);
	}

	public void copyToChecked(ManagedArray array, int arrayIndex) {
		if (array == null) {
			throw new ImageException("array");
		}
		// Only zero-based, one-dimensional arrays are accepted as targets.
		if (array.rank() > 1 || array.lowerBound(0) != 0) {
			throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array");
		}
		ManagedArray.copy(ManagedArray.asArray(this.items), 0, array, arrayIndex, count);
	}

	@Override
	public T remove(int index) {
		// Reading first both validates the index and captures the value before the slot is
		// overwritten.
		T value = itemAt(index);
		removeAt(index);
		return value;
	}

	@Override
	public boolean remove(Object o) {
		// Only the first equal occurrence is removed; the result reports whether count dropped.
		int prevCount = count;
		removeValue(o);
		return prevCount != count;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		int prevSize = size();
		// remove is repeated until it finds nothing, so every occurrence of each item goes, each
		// one shifting the tail.
		for (Object item : c) {
			while (remove(item));
		}
		return prevSize != size();
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		int prevSize = size();
		// Iterating a toArray snapshot keeps removals from disturbing the loop; each entry not in
		// c removes the first equal element, so duplicates are removed one per snapshot entry.
		for (Object item : toArray()) {
			if (!c.contains(item)) {
				remove(item);
			}
		}
		return prevSize != size();
	}

	@Override
	public T set(int index, Object element) {
		T value = itemAt(index);
		setItem(index,  element);
		return value;
	}

	@Override
	public int size() {
		return count;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void sort(Comparator<? super T> c) {
		// Arrays.sort on objects is stable, and a null comparator means natural ordering.
		Arrays.sort((T[]) items, 0, this.count , c);
		version++;
	}

	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		return getRange(fromIndex, toIndex - fromIndex);
	}

	@Override
	public Object[] toArray() {
		Object[] array = new Object[count];
		System.arraycopy(items, 0, array, 0, count);
		return array;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T[] toArray(T[] a) {
		int count = this.count;
		// Follows the List contract: a too-small array is replaced by a new one of the same
		// runtime type, and a larger one gets a null just after the last element.
		if (a.length < count) {
			return (T[]) Arrays.copyOf(this.items, count, a.getClass());
		}
		System.arraycopy(this.items, 0, a, 0, count);
		if (a.length > count) {
			a[count] = null;
		}
		return a;
	}

	public void addRange( Sequence<T> values) {
		if (values == null) {
			throw new ImageException("collection");
		}
		// The version rises once per appended element and once more here.
		appendAll(values);
		version++;
	}

	public int indexOfArray(Object source) {
		return ArrayUtil.indexOfRange(items, 0, count, source);
	}


	public void copyItemsTo(Object[] array) {
		ManagedArray.copyArray(items, 0, array, 0, count);
	}

	@Override
	public boolean removeValue(Object value) {
		// Uses indexOfValue, so the first occurrence found within the first count slots is the one
		// removed.
		int index = indexOfValue(value);
		if (index != -1) {
			this.removeAt(index);
		}
		return index != -1;
	}

	/**
	 * ListWrapper overrides this with its own counter, so CloneableCursor detects changes through
	 * either class.
	 */
	protected int getVersion() {
		return version;
	}

	@ApiMarker
	public static final class CloneableCursor<T> extends CopyableBase<CloneableCursor<T>> implements DisposableResource, CopyableCursor<T> {
		@SuppressWarnings("unchecked")
		@Override
		public void copyFrom(Object obj) {
			copyInto((CloneableCursor<T>) obj);
		}

		@Override
		public Object clone() {
			return cloneCursor();
		}

		@Override
		public void dispose() {

		}

		@Override
		public boolean equals(Object obj) {
			if (ObjectUtil.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof CloneableCursor)) {
				return false;
			}
			@SuppressWarnings("unchecked")
			CloneableCursor<T> cursor = (CloneableCursor<T>) obj;
			// Two cursors are equal only when they share an equal list, position, recorded version
			// and current element.
			return ObjectUtil.equalsValue(cursor.list, this.list) && cursor.index == this.index && cursor.version == this.version && ObjectUtil.equalsValue(cursor.current, this.current);
		}

		@Override
		public int hashCode() {
			// Combines the same four fields as equals, each step multiplying by 31, so equal
			// cursors hash alike.
			int num = (((((this.list != null) ? this.list.hashCode() : 0) * 31) + this.index) * 31 + this.version) * 31;
			return num + ((this.current != null) ? this.current.hashCode() : 0);
		}

		private int index;

		/**
		 * Element returned by the last next call; starts as null.
		 */
		private Object current;

		private ResizableList<T>  list;

		private int version;

		public CloneableCursor() {
			// Gives a cursor created without a list an empty one, so hasNext and next never see a
			// null list.
			this.list =  new ResizableList<>();
		}

		CloneableCursor(ResizableList<T> list) {
			this();
			this.list = list;
			// Records the version at creation; index starts at 0, the first element.
			this.version = list.getVersion();
		}

		/**
		 * The copy shares the list but has its own index, so advancing one copy doesn't move the
		 * other.
		 */
		private CloneableCursor<T> cloneCursor() {
			CloneableCursor<T> other = new CloneableCursor<>();
			this.copyInto(other);
			return other;
		}

		public void copyInto(CloneableCursor<T> dst) {
			dst.list = this.list;
			dst.index = this.index;
			dst.version = this.version;
			dst.current = this.current;
		}

		// Reports whether an item remains; fails if the list changed since the cursor was created.
		@Override
		public boolean hasNext() {
			if (this.version != this.list.getVersion()) {
				throw new InvalidStateException("Collection was modified; enumeration operation may not execute.");
			}
			if (index < 0) {
				return false;
			}
			// hasNext only looks; next does the advancing and caches the item.
			return index < this.list.size();
		}

		@SuppressWarnings("unchecked")
		@Override
		public T next() {
			if (this.version != this.list.getVersion()) {
				throw new InvalidStateException("Collection was modified; enumeration operation may not execute.");
			}
			// Also rejects a cursor already past the end.
			if (this.index < 0 || this.index >= this.list.size()) {
				throw new InvalidStateException("Enumeration has either not started or has already finished.");
			}
			// Caches the element in current and then moves index past it.
			this.current = this.list.itemAt(this.index++);
			return (T) this.current;
		}

		@Override
		public void remove() {
			throw new NotImplementedError();
		}

		@Override
		public Object cloneObject() {
			return this.cloneCursor();
		}
	}


	final class ListCursor extends BaseCursor<T> implements ListIterator<T> {
		/**
		 * Always the enclosing list, so inserts and sets go through its checked methods.
		 */
		private ResizableList owner;

		ListCursor(int index) {
			owner = ResizableList.this;
			this.index = index;
		}

		@Override
		public final void add(Object e) {
			try {
				// Inserts at the cursor and steps past the new element; clearing lastIndex makes
				// set and remove wait for the next next or previous call.
				int i = index;
				owner.add(i, e);
				index = i + 1;
				lastIndex = -1;
			}
			catch (IndexOutOfBoundsException e1) {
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
		public final T previous() {
			int i = index - 1;
			if (i < 0) {
				throw new NoSuchElementException();
			}
			// Steps back one slot and records it as lastIndex, so a following set or remove
			// targets the element just returned.
			Object[] elementData = owner.items;
			if (i >= elementData.length) {
				throw new ConcurrentModificationException();
			}
			index = i;
			lastIndex = i;
			return (T) elementData[lastIndex = i];
		}

		@Override
		public final int previousIndex() {
			return index - 1;
		}

		@Override
		public final void set(Object e) {
			if (lastIndex < 0) {
				throw new IllegalStateException();
			}
			try {
				// owner.set checks lastIndex against the current count.
				owner.set(lastIndex, e);
			}
			catch (IndexOutOfBoundsException e1) {
				throw new ConcurrentModificationException();
			}
		}
	}


	/**
	 * index is the next slot to return and lastIndex the slot last returned, or -1; both read the
	 * list's array and count directly, with no version check.
	 */
	class BaseCursor<T> implements Iterator<T> {
		int index;
		int lastIndex;
		private ResizableList list;

		private BaseCursor() {
			this.list = ResizableList.this;
			this.lastIndex = -1;
		}

		@Override
		public boolean hasNext() {
			// Compares with the live count, so elements added during iteration are reached.
			return index != list.count;
		}

		@SuppressWarnings("unchecked")
		@Override
		public T next() {
			int i = index;
			if (i >= list.count) {
				throw new NoSuchElementException();
			}
			Object[] elementData = list.items;
			if (i >= elementData.length) {
				throw new ConcurrentModificationException();
			}
			index = i + 1;
			return (T) elementData[lastIndex = i];
		}

		@Override
		public void remove() {
			if (lastIndex < 0) {
				throw new IllegalStateException();
			}
			try {
				list.remove(lastIndex);
				// The element after the removed one shifts into lastIndex, so stepping index back
				// there returns it next.
				index = lastIndex;
				lastIndex = -1;
			}
			catch (IndexOutOfBoundsException e) {
				throw new ConcurrentModificationException();
			}
		}
	}

	// Exposes an existing java.util.List through the ResizableList API; all operations go to the wrapped list.
	static final class ListWrapper<T> extends ResizableList<T> {
		/**
		 * Change counter for the wrapper; only calls made through the wrapper raise it, changes
		 * made directly on the wrapped list don't.
		 */
		private int version2;
		private List<T> list;

		public ListWrapper(List<T> list) {
			// The inherited array is sized to the list and filled through super.append, which
			// avoids the overriding append; list is assigned only afterwards, so the fill can't
			// write into it.
			super(list.size());
			for (Object anList : list) {
				super.append(anList);
			}
			this.list = list;
		}


		/**
		 * Same scan as findIndex, but reads elements from the wrapped list.
		 */
		private int findIndexFrom(int startIndex, int count, Predicate<T> match) {
			int endIndex = startIndex + count;
			for (int i = startIndex; i < endIndex; i++) {
				if (match.test(list.get(i))) {
					return i;
				}
			}
			return -1;
		}


		private void checkRange2(int index, int count) {
			if (index < 0) {
				throw new UnsupportedColorException("Parameter name: index");
			}
			if (count < 0) {
				throw new UnsupportedColorException("Parameter name: count");
			}
			if (((long) index) + (count & 0xFFFFFFFFL) > (list.size() & 0xFFFFFFFFL)) {
				throw new ArgumentException("index and count exceed length of list");
			}
		}

		private void checkInsertIndex2(int index) {
			if (index < 0 || (index & 0xFFFFFFFFL) > (list.size() & 0xFFFFFFFFL)) {
				throw new UnsupportedColorException("Parameter name: index");
			}
		}

		private static <T> void checkPredicate2(Predicate<T> match) {
			if (match == null) {
				throw new ImageException("match");
			}
		}



		@Override
		public final boolean containsItem(Object item) {
			// Unlike the base class, the stored element's equals decides each comparison here.
			int j = list.size();
			if (item == null) {
				for (int m = 0; m < j; m++) {
					if (list.get(m) == null)
						return true;
				}
				return false;
			}
			for (int n = 0; n < j; n++) {
				if (list.get(n).equals(item))
					return true;
			}
			return false;
		}


		@Override
		public final T itemAt(int index) {
			return list.get(index);
		}

		@Override
		public final void setCapacity(int value) {
			// Here capacity is the wrapped list's size, so raising it appends nulls: a 3-element
			// list set to 5 gains two null elements.
			if ((value & 0xFFFFFFFFL) < (list.size() & 0xFFFFFFFFL)) {
				throw new UnsupportedColorException();
			}
				int j = value - list.size();
				for (int i = 0; i < j; i++) {
					list.add(null);
				}

		}

		@Override
		public final  CloneableCursor<T> cursor() {
			return new CloneableCursor<>(this);
		}

		@Override
		public final  Object getSyncRoot() {
			// The wrapper itself serves as the lock object.
			return this;
		}

		@Override
		public final  int getCapacity() {
			return list.size();
		}

		@Override
		public final  void append(Object source) {
			list.add((T) source);
			version2++;
		}


		@Override
		public final void insertAll(int index, Sequence<T> source) {
			if (source == null) {
				throw new ImageException("collection");
			}
			if (index < 0 || (index & 0xFFFFFFFFL) > (list.size() & 0xFFFFFFFFL)) {
				throw new UnsupportedColorException("Parameter name: index");
			}
			// A self insert works from a toArray snapshot, so adding into the list can't change
			// what is being copied.
			if (source ==this) {
				int count = this.size();
				Object[] array = new Object[count];
				this.copyItemsTo(array);
				for (int i = 0; i < count; i++) {
					list.add(index++, (T) array[i]);
				}
			} else {
				Iterator iter = source.cursor();
				while (iter.hasNext()) {
					list.add(index++, (T) iter.next());
				}
			}
			version2++;
		}


		@Override
		public final  int removeMatching(Predicate<T> match) {
			checkPredicate2(match);
			int count = this.list.size();
			int i = 0;
			// Same compaction as the base removeMatching, using set to slide kept items down; the
			// leftover tail is then removed from the end, one element at a time.
			while (i < count && !match.test(this.list.get(i))) {
				i++;
			}
			if (i == count) {
				return 0;
			}
			version2++;
			int j = i + 1;
			while (j < count) {
				if (!match.test( this.list.get(j))) {
					this.list.set(i++, this.list.get(j));
				}
				j++;
			}
			int num2 = j - i;
			if (num2 > 0) {
				for (int m = 0; m < num2; m++) {
					list.remove(list.size() - 1);
				}

			}
			return num2;
		}

		@Override
		public final ResizableList<T> getRange(int index, int count) {
			checkRange2(index, count);
			// Copies out of a toArray snapshot into a plain array-backed list, not a wrapper.
			Object[] destinationArray = new Object[count];
			ManagedArray.copy(
					ManagedArray.asArray(list.toArray()), index,
					ManagedArray.asArray(destinationArray), 0,
					count
			);
			return new ResizableList<T>(destinationArray, count);
		}

		@Override
		public final  T findFirst(Predicate<T> match) {
			checkPredicate2(match);
			int index = findIndexFrom(0, list.size(), match);
			if (index != -1) {
				return list.get(index);
			}
			return null;
		}

		@Override
		public final void appendArray(Object[] source) {
			if (source == null) {
				throw new ImageException("collection");
			}
			for (Object value : source) {
				append(value);
			}
			version2++;
		}


		@Override
		public final void copyTo(Object[] array, int arrayIndex) {
			ManagedArray.copyArray(list.toArray(),
					0, array, arrayIndex,
					list.size()
			);
		}

		@Override
		public final void forEachItem(BaseEventHandler<T> action) {
			if (action == null) {
				throw new ImageException("action");
			}
			int j = list.size();
			for (int i = 0; i < j; i++) {
				action.handle(list.get(i));
			}
		}

		@Override
		public final void removeAt(int index) {
			if (index < 0 || (index & 0xFFFFFFFFL) >= (list.size() & 0xFFFFFFFFL)) {
				throw new UnsupportedColorException("Parameter name: index");
			}
			list.remove(index);
			version2++;
		}

		@Override
		public final void add(int index, Object element) {
			// Counters here rise before forwarding, so they also rise when the call fails or
			// changes nothing.
			version2++;
			list.add(index, (T) element);
		}

		@Override
		public final boolean add(Object element) {
			version2++;
			return list.add((T) element);
		}

		@Override
		public final boolean addAll(int index, Collection<? extends T> c) {
			version2++;
			return list.addAll(index, c);
		}

		@Override
		public final boolean addAll(Collection<? extends T> c) {
			version2++;
			return list.addAll(c);
		}

		@Override
		public final void clear() {
			list.clear();
			version2++;
		}

		@Override
		public final boolean contains(Object o) {
			int j = size();
			if (o == null) {
				for (int i = 0; i < j; i++) {
					if (get(i) == null) {
						return true;
					}
				}
				return false;
			}
			for (int i = 0; i < j; i++) {
				if (get(i).equals(o)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public final boolean containsAll(Collection<?> c) {
			return list.containsAll(c);
		}

		@Override
		public final T get(int index) {
			return list.get(index);
		}

		@Override
		public final int indexOfValue(Object source) {
			return list.indexOf(source);
		}

		public final void reverseItems(int index, int count) {
			checkRange2(index, count);
			// Swaps pairs from both ends inward; e.g. index 1, count 4 swaps slots 1 with 4, then
			// 2 with 3.
			int i = index;
			int j = index + count - 1;
			while (i < j) {
				T temp = this.list.get(i);
				this.list.set(i++,this.list.get(j));
				this.list.set(j--,temp);
			}
			version2++;
		}

		@Override
		public final int indexOf(Object o) {
			return list.indexOf(o);
		}

		@Override
		public final boolean isEmpty() {
			return size() == 0;
		}

		@Override
		public final Iterator iterator() {
			return cursor();
		}

		@Override
		public final void reverse() {
			reverseItems(0, size());
		}

		@Override
		public final void sortNatural() {
			Collections.sort(list, null);
			version2++;
		}

		@Override
		public final void insertItem(int index, Object item) {
			list.add(index, (T) item);
			version2++;
		}

		@SuppressWarnings("unchecked")
		@Override
		public final void setItem(int index, Object value) {
			checkInsertIndex2(index);
			if (index == list.size()) {
				throw new UnsupportedColorException("Parameter name: index");
			}
			list.set(index, (T) value);
			version2++;
		}

		@Override
		public final void removeRange(int index, int count) {
			checkRange2(index, count);
			if (count > 0) {
				// Removing at the same index count times works because each removal shifts the
				// next element into it.
				for (int m = 0; m < count; m++) {
					this.list.remove(index);
				}
				version2++;
			}
		}

		@Override
		public final int lastIndexOf(Object o) {
			if (list.size() == 0) {
				return -1;
			}
			return ArrayUtil.lastIndexOfRange(list.toArray(), o, list.size() - 1, list.size());
		}

		@Override
		public final  ListIterator listIterator() {
			// Returns the wrapped list's own iterator, which ignores version2.
			return list.listIterator();
		}

		@Override
		public final  ListIterator listIterator(int index) {
			return list.listIterator(index);
		}

		@Override
		public final void copyToChecked(ManagedArray array, int arrayIndex) {
			if (array == null) {
				throw new ImageException("array");
			}
			if (array.rank() > 1 || array.lowerBound(0) != 0) {
				throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array");
			}
			ManagedArray.copy(ManagedArray.asArray(list.toArray()),
					0, array, arrayIndex,
					list.size()
			);
		}

		@Override
		public final  T remove(int index) {
			version2++;
			return list.remove(index);
		}

		@Override
		public final  boolean remove(Object o) {
			version2++;
			return list.remove(o);
		}

		@Override
		public final  boolean removeAll(Collection<?> c) {
			version2++;
			return list.removeAll(c);
		}

		@Override
		public final  boolean retainAll(Collection<?> c) {
			version2++;
			return list.retainAll(c);
		}

		@Override
		public final  T set(int index, Object element) {
			version2++;
			return list.set(index, (T) element);
		}

		@Override
		public final  int size() {
			return list.size();
		}

		@Override
		public final  void sort(Comparator<? super T> c) {
			Collections.sort(list, c);
			version2++;
		}

		@Override
		public final  List<T> subList(int fromIndex, int toIndex) {
			return list.subList(fromIndex, toIndex);
		}

		@Override
		public final  Object[] toArray() {
			return list.toArray();
		}

		@Override
		public final  <T1> T1[] toArray(T1[] a) {
			return list.toArray(a);
		}

		@Override
		public final  void addRange( Sequence<T> values) {
			if (values == null) {
				throw new ImageException("collection");
			}
			Iterator<T> iter = values.iterator();
			while (iter.hasNext()) {
				append(iter.next());
			}
			version2++;
		}

		@Override
		public final  int indexOfArray(Object source) {
			return ArrayUtil.indexOfRange(list.toArray(), 0, list.size(), source);
		}

		@Override
		public final  void copyItemsTo(Object[] array) {
			ManagedArray.copyArray(list.toArray(),
					0, array, 0,
					list.size()
			);
		}

		@Override
		public final  boolean removeValue(Object value) {
			int index = indexOfValue(value);
			if (index != -1) {
				this.removeAt(index);
			}
			return index != -1;
		}

		@Override
		protected final int getVersion() {
			// Lets CloneableCursor detect changes made through the wrapper.
			return version2;
		}
	}
}
