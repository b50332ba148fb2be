/*
 * Wraps a HashMap behind a ReaderWriterLock: clear, remove and put take the write lock, and get,
 * containsKey and lookup take the read lock. size, values and iterator read the HashMap directly.
 * MemoryScope uses this map to link objects to buffer keys.
 */
package app.geo.layer.imaging.internal.core.memory;

import app.geo.layer.core.internal.common.exceptions.ArgumentException;
import app.geo.layer.imaging.internal.core.support.ReaderWriterLock;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SynchronizedMap<TKey, TValue> implements Iterable<Map.Entry<TKey, TValue>> {
	private final HashMap<TKey, TValue> map;
	private final ReaderWriterLock lock;

	public SynchronizedMap() {
		this.map = new HashMap<>();
		this.lock = new ReaderWriterLock();
	}

	public final void clear() {
		this.lock.enterWriteLock();
		try {
			this.map.clear();
		} finally {
			this.lock.exitWriteLock();
		}
	}

	public final boolean remove(Object key) {
		this.lock.enterWriteLock();
		try {
			// Returns true only when the key held a non-null value. A key mapped to null is
			// removed but reports false.
			return this.map.remove(key) != null;
		} finally {
			this.lock.exitWriteLock();
		}
	}

	/**
	 * Both casts are unchecked, so nothing checks the key or value types on insert.
	 */
	public final void put(@SuppressWarnings("unchecked") Object key, @SuppressWarnings("unchecked") Object value) {
		this.lock.enterWriteLock();
		try {
			this.map.put((TKey) key, (TValue) value);
		} finally {
			this.lock.exitWriteLock();
		}
	}

	public final int size() {
		return this.map.size();
	}

	/**
	 * Returns a live view of the HashMap, so later changes show through it.
	 */
	public final Collection<TValue> values() {
		return this.map.values();
	}

	/**
	 * Returns false only when put throws ArgumentException, and any other exception propagates.
	 */
	public final boolean tryPut(Object key, Object value) {
		try {
			this.put(key, value);
			return true;
		} catch (ArgumentException e) {
			return false;
		}
	}

	public final Object get(Object key) {
		this.lock.enterReadLock();
		try {
			return this.map.get(key);
		} finally {
			this.lock.exitReadLock();
		}
	}

	@Override
	public Iterator<Map.Entry<TKey, TValue>> iterator() {
		return this.map.entrySet().iterator();
	}

	public final boolean containsKey(Object key) {
		this.lock.enterReadLock();
		try {
			return this.map.containsKey(key);
		} finally {
			this.lock.exitReadLock();
		}
	}

	/**
	 * Does the same read-locked lookup as get.
	 */
	public Object lookup(final Object key) {
		this.lock.enterReadLock();
		try {
			return this.map.get(key);
		} finally {
			this.lock.exitReadLock();
		}
	}
}
