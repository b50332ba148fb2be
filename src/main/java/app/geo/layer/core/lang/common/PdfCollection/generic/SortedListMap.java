/*
 * Maps keys to values by keeping KeyValuePair entries in an array sorted by the comparator, so
 * lookups use binary search while inserts and removals shift array slots. binarySearch returns the
 * slot of a match or the bitwise complement of the insertion point, and insert, get, containsKey
 * and indexOf all build on that result. Every change bumps modCount. The key iterator records
 * modCount and throws once it differs, while getEnumerator hands out copies of the pairs instead.
 * KeyView exposes the keys as a read-only indexed list in ascending order.
 */
package app.geo.layer.core.lang.common.PdfCollection.generic;

import app.geo.layer.runtime.lang.base.ColorBase;
import app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException;
import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.ArrayOps;
import app.geo.layer.runtime.lang.system.ComparerException;
import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.NotSupportedException;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.ObjectEquality;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.StringFormatter;

import java.util.Comparator;
import java.util.Iterator;

//
// sorted map backed by an array of key/value pairs
//
public class SortedListMap<TKey, TValue>

		implements IPairCollection<KeyValuePair<TKey, TValue>>, IDictionary<TKey, TValue>,
		IEnumerable<KeyValuePair<TKey, TValue>> {

	// state
	private KeyValuePair[] entries;
	/**
	 * Entries 0 to count-1 are live, kept in ascending comparator order, and hold no duplicate
	 * keys.
	 */
	private int count;
	private int modCount;
	/**
	 * Set in init, falling back to DefaultComparer.getInstance() when null is passed.
	 */
	private Comparator<TKey> comparator;
	private int defaultCapacity;

	// constructor(s)
	public SortedListMap() {
		this(4, null);
	}

	public SortedListMap(int cap, Comparator<TKey> cmp) {
		if (cap < 0)
			throw new ArgumentOutOfRangeException("initialCapacity");

		// Records 0 when the map is created with no room and 4 otherwise; insert sets it to 4 when
		// it first allocates.
		defaultCapacity = ((cap == 0) ? 0 : 4);
		init(cmp, cap, true);

	}

	public SortedListMap(Comparator<TKey> cmp) {
		this(4, cmp);
	}

	// internal insert
	private void insert(Object key, Object value, boolean overwrite) {

		if (key == null)
			throw new NullArgumentException("null key");
		KeyValuePair[] ets = entries;
		int i = 0;
		try {
			// A comparator failure is rethrown as FontException.
			i = binarySearch(key);
		} catch (ComparerException cex) {
			throw new FontException();
		}

		if (i >= 0) {
			// exists
			if (!overwrite) {
				throw new PdfException("element already exists");
			}
			// An overwrite replaces the pair in place: count stays the same, but modCount still
			// rises.
			ets[i] = new KeyValuePair<TKey, TValue>(key, value);
		} else {

			// The complement undoes the one applied in binarySearch and gives the slot where the
			// key belongs.
			int insIdx = ~i;
			if (insIdx > (capacity() + 1)) {
				throw new ComparerException(StringFormatter.concat("SortedList::internal error (", key, ", ", value, ") at [", insIdx, "]"));
			}
			int sz = size() + 1;
			KeyValuePair[] oent = entries;
			KeyValuePair[] nent = null;

			// grow when full
			int cap = capacity();
			// True when the key lands before existing entries, so the tail has to move one slot to
			// the right.
			boolean sft = ((insIdx >= 0) && (insIdx < size()));

			if (sz > cap) {

				// Only reached when an empty map has zero capacity; it then gets 4 slots.
				if (sz == 1) {
					// default capacity of 4
					nent = (KeyValuePair[]) ArrayOps.newArray(KeyValuePair.class, (defaultCapacity = 4));
				} else {
					// Doubles the size: with 4 entries in a 4-slot array, sz is 5 and the new
					// array has 8 slots.
					nent = (KeyValuePair[]) ArrayOps.newArray(KeyValuePair.class, (sz - 1) << 1);
				}
			}

			if (nent != null) {
				//
				if (sft) {
					// While growing, entries before insIdx keep their slots and the rest move one
					// slot higher, which leaves insIdx free.
					if (insIdx > 0) {
						ArrayBase.copyRange(ArrayBase.asArray(oent), (0), ArrayBase.asArray(nent), (0), (insIdx));
					}

					int ns = size() - insIdx;
					if (ns > 0) {
						ArrayBase.copyRange(ArrayBase.asArray(oent), (insIdx), ArrayBase.asArray(nent), (insIdx + 1), ns);
					}
				} else {
					ArrayBase.copyRange(ArrayBase.asArray(oent), (0), ArrayBase.asArray(nent), (0), size());
				}
				entries = nent;
			} else if (sft) {
				// shift the tail in place
				ArrayBase.copyRange(ArrayBase.asArray(oent), (insIdx), ArrayBase.asArray(oent), (insIdx + 1), size() - insIdx);
			}
			// At this point insIdx is free in whichever array is now current.
			entries[insIdx] = new KeyValuePair<TKey, TValue>(key, value);
			count++;
		}
		modCount++;
	}

	// internal binary search
	private int binarySearch(Object key) {
		KeyValuePair[] ps = entries;
		int hi = size();
		if (hi == 0) {
			return -1;
		}
		int lo = 0;
		--hi;
		while (lo <= hi) {
			int mid = hi + lo >> 1;
			// A negative delta means the middle key is smaller than the search key, so the search
			// continues in the upper half.
			int delta = comparator.compare((TKey) ps[mid].getKey(), (TKey) key);
			if (delta == 0) {
				return mid;
			}
			if (delta < 0) {
				lo = mid + 1;
			} else {
				hi = mid - 1;
			}
		}
		// When the key is missing, lo is the insertion point, returned complemented so that it is
		// negative: lo 0 gives -1 and lo 2 gives -3.
		return ~lo;
	}

	//
	private void init(Comparator<TKey> cmp, int cap, boolean cl) {
		comparator = (cmp == null) ? DefaultComparer.getInstance() : cmp;
		// An initial capacity of 0 gives an empty array, and insert grows it on first use.
		entries = (KeyValuePair[]) ArrayOps.newArray(KeyValuePair.class, cap);
		count = 0;
		modCount = 0;

	}

	// map interface
	public void add(Object key, Object value) {
		if (key == null)
			throw new NullArgumentException("key");
		// A duplicate key is rejected with PdfException rather than overwritten.
		this.insert(key, value, false);
	}

	public boolean remove3(Object key) {
		if (key == null)
			throw new NullArgumentException("key");
		int i = indexOf(key);
		if (i >= 0) {
			removeAt(i);
			return true;
		}
		return false;
	}

	public IGenericList<TKey> keySet() {
		// The view reads through to this map, so later changes to the map show in it.
		return new KeyView<>(this);
	}

	@Override
	public Object get(Object key) {
		if (key == null)
			throw new NullArgumentException("key");

		// Unlike in insert and indexOf, a ComparerException here is not converted.
		int i = binarySearch(key);
		if (i < 0)
			throw new KeyNotFoundException();

		return entries[i].getValue();
	}

	public void removeAt(int idx) {
		KeyValuePair[] ps = entries;
		int c = size();
		if ((idx < 0) || (idx >= c)) {
			throw new ArgumentOutOfRangeException("index out of range");
		}
		--c;
		if (idx != c) {
			// Moves the later entries down one slot over the removed one; removing the last entry
			// just clears its slot.
			ArrayBase.copyRange(ArrayBase.asArray(ps), (idx + 1), ArrayBase.asArray(ps), (idx), c - idx);
		} else {
			ps[idx] = null;
		}
		count--;
		modCount++;
	}

	@Override
	public boolean containsKey(Object key) {
		if (key == null)
			throw new NullArgumentException("key");
		return binarySearch(key) >= 0;
	}

	@Override
	public IEnumerator<KeyValuePair<TKey, TValue>> getEnumerator() {

		// iterate over a snapshot copy of the entries
		GrowableList list = new GrowableList();
		// Walks only the live entries 0 to count-1, so the pairs come out in sorted order.
		for (int i = 0; i < count; i++) {

			KeyValuePair s = entries[i].duplicate();
			list.append(new KeyValuePair(s.getKey(), s.getValue()));

		}
		return list.getEnumerator();
	}

	@Override
	public Iterator iterator() {
		return getEnumerator();
	}

	// index of the key, or -1 if absent
	public int indexOf(Object value) {

		if (value == null)
			throw new NullArgumentException("key");

		try {

			int i = binarySearch(value);
			// Turns any negative result into -1 and leaves matches unchanged: i = -3 gives -3 | -1
			// = -1, while i = 5 gives 5 | 0 = 5.
			return i | (i >> 31);

		} catch (ComparerException cex) {
			throw new FontException();
		}
	}

	@Override
	public int size() {
		return count;
	}

	public int capacity() {
		// The number of allocated slots, which is never less than size().
		return entries.length;
	}

	// package
	// get the key at the specified index
	final Object keyAt(int idx) {
		if ((idx < 0) || (idx >= size()))
			throw new ArgumentOutOfRangeException("Index out of range");
		return entries[idx].getKey();
	}

	// iterator over the keys in sorted order
	static final class ReverseEntryIterator<TKey, TValue> extends ColorBase<ReverseEntryIterator>
			implements IEnumerator<TKey>, Disposable {

		// state
		private SortedListMap<TKey, TValue> map;
		/**
		 * -2 before the first hasNext, -1 after the end, and otherwise a countdown from size()-1.
		 */
		private int index;
		private int expectedModCount;

		private void copyTo(ReverseEntryIterator copy) {
			copy.map = this.map;
			copy.index = this.index;
			copy.expectedModCount = this.expectedModCount;
		}

		// helper
		private ReverseEntryIterator copy() {
			ReverseEntryIterator e = new ReverseEntryIterator();
			copyTo(e);
			return e;
		}

		// constructor(s)
		public ReverseEntryIterator() {
		}

		ReverseEntryIterator(SortedListMap<TKey, TValue> map) {
			this.map = map;
			index = -2;
			expectedModCount = map.modCount;
		}

		@Override
		public final Object clone() {
			return copy();
		}

		// disposable
		@Override
		public final void dispose() {
			// Puts the iterator back into the not-started state, so the next hasNext starts over.
			index = -2;
		}

		@Override
		public final boolean equals(Object obj) {
			boolean rv = false;
			if (!assertionsEnabled && (obj == null))
				throw new AssertionError();

			if (ObjectEquality.referenceEquals(null, obj)) {
				rv = false;
			} else {
				if (ObjectEquality.referenceEquals(this, obj)) {
					rv = true;
				} else {
					if (!(obj instanceof ReverseEntryIterator)) {
						rv = false;
					} else {
						ReverseEntryIterator e = (ReverseEntryIterator) obj;
						// Two iterators are equal when they share the map, the position and the
						// recorded modCount.
						rv = (ObjectEquality.areEqual(e.map, this.map)) && (e.index == this.index) && (e.expectedModCount == this.expectedModCount);

					}

				}

			}

			return rv;
		}

		@Override
		public final boolean hasNext() {
			if (expectedModCount != map.modCount) {
				throw new FontException("Collection was modified after the enumerator was instantiated.");
			}
			if (index == -2) {
				// The first call loads size(), and the decrement below then yields size()-1.
				index = map.size();
			}
			if ((index != -1) && (--index != -1)) {
				return true;
			}
			return false;
		}

		@Override
		public final int hashCode() {
			return (((((map != null) ? map.hashCode() : 0) * 31) + index) * 31) + expectedModCount;
		}

		@Override
		public final Object duplicate() {
			return copy();
		}

		@Override
		public final Object next() {
			if (index < 0) {
				throw new FontException();
			} else {
				// index counts down while this expression counts up: with 3 keys, index values 2,
				// 1 and 0 give keyAt(0), keyAt(1) and keyAt(2), so the keys come out in ascending
				// order.
				return map.keyAt((map.size() - 1) - index);
			}
		}

		@Override
		public final void remove() {
			throw new NotSupportedException();
		}

		@Override
		public final void reset() {
			if (expectedModCount != map.modCount) {
				throw new FontException("Collection was modified after the enumerator was instantiated.");
			}
			// Restarts the iteration, but only if the map has not changed since this iterator was
			// made.
			index = -2;

		}

		private static boolean assertionsEnabled = true;

	}

	// read-only list view of the keys
	static final class KeyView<TKey, TValue> implements IGenericList<TKey> {
		private SortedListMap<TKey, TValue> map;

		/**
		 * Rejects a null map; every other call goes straight to the map.
		 */
		public KeyView(SortedListMap<TKey, TValue> map) {
			if (map == null) {
				throw new NullArgumentException();
			} else {
				this.map = map;
			}
		}

		@Override
		public final Object itemAt(int index) {
			// keyAt checks that the index is in range.
			return map.keyAt(index);
		}

		@Override
		public final void append(Object value) {
			// The view is read-only: append and insert always throw.
			throw new NotSupportedException();
		}

		@Override
		public final IEnumerator<TKey> getEnumerator() {
			return new ReverseEntryIterator<>(map);
		}

		@Override
		public final Iterator iterator() {
			return getEnumerator();
		}

		@Override
		public final void insert(int index, Object value) {
			throw new NotSupportedException();
		}

		@Override
		public final int size() {
			return map.size();
		}
	}
}
