package app.geo.layer.engine.core.base.collections;

import app.geo.layer.core.runtime.base.arrays.AbstractArray;

import java.util.Iterator;

/**
 * A collection that names the object holding its items, copies them into an array and walks them.
 */
public interface IndexedCollection {
	Object getValue();

	/** Copies the items into the array, the first at index. */
	void insertItem(AbstractArray array, int index);

	Iterator entryIterator();
}
