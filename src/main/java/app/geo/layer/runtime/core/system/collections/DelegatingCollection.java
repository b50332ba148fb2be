/*
 * Provides a collection whose storage is a ResizableList created on first access, with reads and
 * enumeration passed straight to that list. add, removeAt and clear each call onAdd, onRemove or
 * onClear before changing the list, so subclasses can react, and an exception thrown by a hook
 * leaves the list unchanged.
 */
package app.geo.layer.runtime.core.system.collections;

import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.runtime.annotations.SourceMarker;

import java.util.Iterator;

// The base class for collections backed by an inner list.
// Derived classes can react to changes by overriding
// onAdd, onRemove and onClear.

@SourceMarker
public abstract class DelegatingCollection implements ItemCollection, ItemEnumerable, SyncRootHolder {
  
  private ResizableList inner;
  
  protected DelegatingCollection() {}

  
  // Rejects null values.
  private static void validateNotNull(Object item) {
    // Used both for items being added and for stored items about to be removed.
    if (item == null) throw new ImageException("CollectionBase.OnValidate: Invalid parameter value passed to method: null");
  }


  public Object get(int index) { return this.innerList().get(index); }
  
  
  @Override
  public Object asCollection() { return this.innerList().getSyncRoot(); }
  
  
  public int add(Object item) {
    validateNotNull(item);
    // The returned value is the size before the add, for example 3 for a list already holding
    // three items.
    final int result = innerList().size();
    this.onAdd(item);
    innerList().add(item);
    return result;
  }
  
  
  // The actual implementation in derived classes
  protected void onAdd(Object item) { ; }
  
  
  public void removeAt(int index) {
    // The stored item is fetched first so that onRemove receives it and a null entry is rejected
    // before anything is removed.
    final Object temp = this.innerList().get(index);
    validateNotNull(temp);
    this.onRemove(temp);
    this.innerList().removeAt(index);
  }
  
  
  public void clear() {
    this.onClear();
    innerList().clear();
  }
  
  
  public boolean contains(Object item) { return innerList().contains(item); }

  
  @Override
  public ItemEnumerator itemEnumerator() { return this.innerList().itemIterator(); }

  @Override
  public Iterator iterator() {
    return this.itemEnumerator();
  }
  
  
  // The actual implementation in derived classes
  protected void onRemove(Object item) { ; }
  
  
  @Override
  public void copyTo(AbstractArray array, int startIndex) {
    this.innerList().copyToArray(array, startIndex);
  }
  
  @Override
  public int size() { return this.innerList().size(); }
  
  
  // The actual implementation in derived classes
  protected void onClear() { ; }
  
  
  protected final ResizableList innerList() {
    // Created on first use, so every member that goes through innerList works even though the
    // constructor allocates nothing.
    if (inner == null)
      inner = new ResizableList();
    return inner;
  }
}
