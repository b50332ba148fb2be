/*
 * Keeps an ordered list of ElementEntry wrappers in a ResizableList. addItem wraps each element on
 * the way in, getItem casts back on the way out, and size, clearing and iteration go straight to
 * the same backing list.
 */
package app.geo.layer.engine.core.base.store;

import java.util.Iterator;

public final class ItemList implements app.geo.layer.runtime.core.system.collections.ItemCollection, app.geo.layer.engine.core.base.collections.IndexedCollection {
	private app.geo.layer.runtime.core.system.collections.ResizableList items = new app.geo.layer.runtime.core.system.collections.ResizableList();
	@Override
	public final Object getValue(){
		return items.getSyncRoot();
	}
	public final void addItem(Element element){
		items.addItem(new ElementEntry(element));
	}
	public final ElementEntry getItem(int index){
		return ((ElementEntry)(items.getAt(index)));
	}
	@Override
	public final Iterator iterator(){
		return entryIterator();
	}
	public final void clearItems(){
		items.clear();
	}
	@Override
	public final void insertItem(app.geo.layer.core.runtime.base.arrays.AbstractArray array, int index){
		items.copyToArray(array, index);
	}
	@Override
	public final int size(){
		return items.size();
	}
	@Override
	public final EntryIterator entryIterator(){
		return new EntryIterator(items);
	}
	// True if the given element matches the element of any stored entry
	public final boolean anyMatch(Element element){
		for(int i = 0; i<items.size(); i++){
			// Each entry is unwrapped and its element passed to matches on the given element, so a
			// null argument throws on the first entry but not on an empty list.
			boolean matched = element.matches(app.geo.layer.imaging.internal.common.util.TypeUtils.cast(items.getAt(i),ElementEntry.class).getElement());
			if(matched){
				{
					return true;
				}
			}
		}
		// Reached for an empty list or when no entry matched.
		return false;
	}
}
