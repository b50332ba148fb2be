/*
 * Stores objects in first-in first-out order in a ring buffer: head marks the oldest item, tail
 * the next free slot and count the number stored, with indices wrapping modulo the array length.
 * enqueue grows the array by the configured percentage when it is full, unrolling the ring so head
 * returns to zero. Every change bumps modCount, so QueueIterator, which reads the queue's fields
 * directly, can detect changes made during a walk.
 */
package app.geo.layer.runtime.core.system.collections;

import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.common.internal.core.exceptions.ResourceException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.core.runtime.base.arrays.ResettableEnumerator;
import app.geo.layer.runtime.annotations.SourceMarker;

import java.util.Arrays;
import java.util.Iterator;

// A FIFO collection of items that grows when needed to accommodate new items.
// It is a very light-weight collection.

@SourceMarker
public class CircularQueue implements ResettableEnumerator, ItemCollection, ItemEnumerable {
  
  private Object[] elements;
  private int head = 0;
  private int count = 0;
  private int tail = 0;
  private int modCount = 0;
  /**
   * Growth factor kept as an integer percentage, so 2.0 becomes 200 and 1.5 becomes 150.
   */
  private int growthPercent;
  
  
  public CircularQueue() {
    this(32, 2.0f);
  }
  
  
  public CircularQueue(int capacity) {
    this(capacity, 2.0f);
  }
  
  
  public CircularQueue(int capacity, float growFactor) {
    if (capacity < 0) {
      throw new UnsupportedColorException("capacity", "Needs a non-negative number");
    }
    // The negated comparisons also reject NaN, since every comparison with NaN is false.
    if (!(growFactor >= 1.0f) || !(growFactor <= 10.0f)) {
      throw new UnsupportedColorException("growFactor", "Queue growth factor must be between 1.0 and 10.0, inclusive");
    }
    elements = new Object[capacity];
    growthPercent = (int)(growFactor * 100f);
  }
  
  
  public Object dequeue() {
    modCount++;
    if (count <= 0)
      throw new ResourceException();
    else {
      Object result = elements[head];
      // Clearing the vacated slot drops the queue's reference to the removed item.
      elements[head] = null;
      // Wraps head, so with 8 slots head 7 moves to 0.
      head = (head + 1) % elements.length;
      count--;
      return result;
    }
  }
  
  
  @Override
  public Object asCollection() { return this; }
  
  
  public Object peek() {
    if (count <= 0)
      throw new ResourceException();
    return elements[head];
  }
  
  
  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] array) {
    // Items in queue order, starting at head
    final Object[] ordered = new Object[count];
    // Walks count slots from head with wrapping, so head 6 in an 8-slot array reads slots 6, 7, 0,
    // 1 and so on.
    for (int i = 0; i < count; i++) { ordered[i] = elements[(head + i) % elements.length]; }
    // A too-small argument yields a new array of the argument's runtime type, sized to count.
    if (array.length < count) { return (T[])Arrays.copyOf(ordered, count, array.getClass()); }
    System.arraycopy(ordered, 0, array, 0, count);
    // When the argument is larger, only the slot after the last item is set to null and later
    // slots are left as they were.
    if (array.length > count) { array[count] = null; }
    return  array;
  }
  
  
  @Override
  public ItemEnumerator itemEnumerator() {
    return new QueueIterator(this);
  }



  @Override
  public Iterator iterator() {
    return this.itemEnumerator();
  }
  
  
  public void enqueue(Object item) {
    modCount++;
    if (count == elements.length) {
      // Example: 32 slots at 200 percent gives 64. With 0 slots, or a factor near 1.0 on a small
      // array, the product does not exceed the length, so the next line forces at least one extra
      // slot.
      int capacity = (elements.length * growthPercent) / 100;
      if (capacity < elements.length + 1) { capacity = elements.length + 1; }
      final Object[] newElements = new Object[capacity];
      // copyTo lays the items out in queue order from index 0, so after the swap head is 0 and
      // tail equals count, which is below the new length.
      this.copyTo(AbstractArray.wrap(newElements), 0);
      this.elements = newElements;
      this.head = 0;
      this.tail = this.head + count;
    }
    elements[tail] = item;
    tail = (tail + 1) % elements.length;
    count++;
  }
  
  
  @Override
  public void copyTo(AbstractArray array, int startIndex) {
    if (array == null) throw new ImageException("array");
    if (startIndex < 0) throw new UnsupportedColorException("index");
    // Rejects multi-dimensional targets and targets without room for count items after startIndex;
    // startIndex 0 is accepted even for an empty target.
    if ((array.getRank() > 1) ||
        (startIndex != 0 && startIndex >= array.length()) ||
        (count > array.length() - startIndex))
      throw new ArgumentFailure();
    // Slots from head to the array end come first, then any wrapped rest from index 0; with length
    // 8, head 6 and count 4, slots 6–7 and then 0–1 are copied.
    final int headToEnd = elements.length - head;
    AbstractArray.copy(AbstractArray.wrap(elements), head, array, startIndex, Math.min(count, headToEnd));
    if (count > headToEnd)
      AbstractArray.copy(AbstractArray.wrap(elements), 0, array, startIndex + headToEnd, count - headToEnd);
  }
  
  
  @Override
  public int size() { return count; }


  public void clear() {
    modCount++;
    head = 0;
    count = 0;
    tail = 0;
    // Nulls every slot, not just the occupied ones, so the array keeps its size but holds no
    // references.
    for (int i = elements.length - 1; i >= 0; i--) { elements[i] = null; }
  }
  
  
  // The actual enumerator on the queue.
  //
  @SourceMarker
  final static class QueueIterator implements ResettableEnumerator, ItemEnumerator {

    private CircularQueue queue;
    private int expectedModCount;
    private int index;
    QueueIterator(CircularQueue queue) {
      this.queue = queue;
      // Snapshot of modCount; any enqueue, dequeue or clear made afterwards makes hasNext and next
      // throw.
      this.expectedModCount = queue.modCount;
      // -1 means before the first item.
      this.index = -1;
    }

    
    @Override
    public final boolean hasNext() {
      if (expectedModCount != queue.modCount)
        throw new ResourceException();
      // hasNext advances index itself and next only reads at the current index, so each next needs
      // a preceding true hasNext; once the items run out, index is pinned at Integer.MAX_VALUE so
      // next throws.
      if (index >= queue.count - 1) {
        // No items left
        index = Integer.MAX_VALUE;
        return false;
      }
      index++;
      return true;
    }


    @Override
    public final Object next() { 
      if (expectedModCount != queue.modCount)
        throw new ResourceException();
      if (index < 0 || index >= queue.count)
        throw new ResourceException();
      // index counts from head and maps to a slot with the same wrap that dequeue uses.
      return queue.elements[(queue.head + index) % queue.elements.length];
    }


    @Override
    public final void remove() { throw new NotImplementedError(); }
  }
}
