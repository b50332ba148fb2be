/*
 * Walks a ResizableList of ElementEntry items by position. It reads the size on each hasNext, so
 * items appended during the walk are still reached.
 */
package app.geo.layer.engine.core.base.store;

import app.geo.layer.runtime.core.system.collections.ResizableList;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an ItemList's backing list in order.
 */
public final class EntryIterator implements Iterator<ElementEntry> {
	private final ResizableList items;
	private int index;

	EntryIterator(ResizableList items) {
		this.items = items;
	}

	@Override
	public final boolean hasNext() {
		return index < items.size();
	}

	@Override
	public final ElementEntry next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// Post-increment reads the current slot, then moves index on to the next one.
		return (ElementEntry) items.getAt(index++);
	}
}
