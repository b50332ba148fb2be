/*
 * An array-backed generic list that serves both the IGenericList API and java.util.List, with
 * unsigned-style index checks and a modification counter. Mutating methods bump version, and an
 * Enumerator records that counter when created and throws once it differs. ItemEnumerator and
 * ListCursor read items and count directly rather than checking the counter. wrap returns a
 * ListWrapper that forwards almost every call to an existing java.util.List and keeps its own
 * counter, which it reports through getVersion so that enumerators on the wrapper still detect
 * changes.
 */
package app.geo.layer.core.lang.common.PdfCollection.generic;

import thirdparty.pdf.core.internal.platform.common.ColorBase;
import app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException;
import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.ArrayOps;
import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.NotSupportedException2;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.ObjectEquality;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.Predicate;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Array-backed list that counts its modifications so that enumerators can detect changes.
 * Index checks compare indices as unsigned values.
 */
public class GrowableList<T> implements IGenericList<T>, List<T>
{
  /**
   * Shared zero-length array used by empty lists, so that the first growBy raises the capacity
   * straight to 4.
   */
  private static Object[] EMPTY_ITEMS = new Object[0];
  /**
   * Incremented by mutating methods; Enumerator compares its recorded copy against getVersion on
   * every hasNext and reset.
   */
  private int version;
  private Object[] items;
  /**
   * Number of used slots, always at most items.length; the shown removal paths clear slots past
   * count to null.
   */
  private int count;


  public GrowableList()
  {
    this.items = GrowableList.EMPTY_ITEMS;
  }


  /**
   * Pre-sizes the backing array without adding elements, so count stays 0; a negative capacity is
   * rejected before any allocation.
   */
  public GrowableList(int i)
  {
    if(i < 0) throw new ArgumentOutOfRangeException("Parameter name: capacity");
    this.items = new Object[i];
  }


  /**
   * Starts from the shared empty array and appends each element, so capacity grows 4, 8, 16… as
   * needed.
   */
  public GrowableList(IEnumerable<T> collection)
  {
    if(collection == null) throw new NullArgumentException("collection");
    this.items = GrowableList.EMPTY_ITEMS;
    this.appendCollection(collection);
  }


  /**
   * Adopts the given array directly as the backing store with i used slots; range passes it a
   * freshly made copy, so the new list shares nothing with the original.
   */
  private GrowableList(Object[] source, int i)
  {
    this.items = source;
    this.count = i;
  }


  GrowableList(Object source[], int i, byte b)
  {
    this(source, i);
  }


  /**
   * Ensures room for i more elements. Doubling is used unless the request needs more: count 4,
   * capacity 4, growBy(1) gives max(max(8, 4), 5) = 8, and from an empty array max(max(0, 4), 1) =
   * 4.
   */
  private void growBy(int i)
  {
    int j = this.count + i;
    if(j > this.items.length)
    {
      i = this.getCapacity();
      this.setCapacity(Math.max(Math.max(i << 1, 4), j));
    }
  }


  /**
   * Validates a (start, length) window against count, adding the two as masked longs so the sum
   * cannot overflow int: with count 5, (2, 3) passes because 5 ≤ 5, while (3, 3) throws
   * PdfException because 6 > 5.
   */
  private void checkRange(int i, int j)
  {
    if(i < 0) throw new ArgumentOutOfRangeException("Parameter name: index");
    if(j < 0) throw new ArgumentOutOfRangeException("Parameter name: count");
    if(((long)i & 0xffffffffL) + ((long)j & 0xffffffffL) > ((long)this.count & 0xffffffffL)) throw new PdfException("index and count exceed length of list");
  }


  // Moves the tail starting at i by j slots; a negative j removes elements and clears the freed slots.
  private void shiftElements(int i, int j)
  {
    // For a removal the copy starts after the gap, e.g. count 3, i 1, j −1: source index becomes
    // 2, one element moves to index 1, count becomes 2 and slot 2 is cleared. For an insert at 1
    // the tail moves up one and count becomes 4.
    if(j < 0) i -= j;
    if(i < this.count) ArrayBase.copyRange(ArrayBase.asArray(this.items), i, ArrayBase.asArray(this.items), i + j, this.count - i);
    this.count += j;
    if(j < 0) ArrayOps.clear(this.items, this.count, -j);
  }


  /**
   * Adds through append, so each element bumps version separately and the backing array grows on
   * demand.
   */
  private void appendCollection(IEnumerable<T> collection)
  {
    for(Iterator<T> iterator = collection.iterator(); iterator.hasNext();)
    {
      T t = iterator.next();
      this.append(t);
    }

  }


  /**
   * A null list yields null rather than an exception; otherwise the result reads and writes
   * through to the given list.
   */
  public static <T> GrowableList<T> wrap(List<T> collection)
  {
    if(collection == null) return null;
    else return new ListWrapper<T>(collection);
  }


  private static <T> void checkPredicate(Predicate<T> predicate)
  {
    if(predicate == null) throw new NullArgumentException("match");
    else return;
  }


  /**
   * Allows i equal to count, because insert may add at the end; setItem adds its own check to
   * reject that position.
   */
  private void checkIndex(int i)
  {
    if(i < 0 || ((long)i & 0xffffffffL) > ((long)this.count & 0xffffffffL)) throw new ArgumentOutOfRangeException("Parameter name: index");
    else return;
  }


  @Override
  public Object itemAt(int i)
  {
    // The mask makes a negative index look huge, so −1 becomes 4294967295, is never below count,
    // and is rejected by the same test as a too-large index.
    if(((long)i & 0xffffffffL) >= ((long)this.count & 0xffffffffL)) throw new ArgumentOutOfRangeException("Parameter name: index");
    else return this.items[i];
  }


  public Object getSyncRoot()
  {
    return this;
  }


  @Override
  public Enumerator<T> getEnumerator()
  {
    return new Enumerator<T>(this);
  }


  @Override
  public void append(Object obj)
  {
    // Grows only when full, then stores at count and advances it; growBy is given 1, so the
    // doubling rule sets the new size.
    if(this.count == this.items.length) this.growBy(1);
    this.items[this.count++] = obj;
    ++this.version;
  }


  /**
   * Validates the window first, then copies exactly j elements into a new array, so the result has
   * capacity j and later changes to either list do not affect the other.
   */
  public GrowableList<T> range(int i, int j)
  {
    this.checkRange(i, j);
    Object copy[] = new Object[j];
    ArrayBase.copyRange(ArrayBase.asArray(this.items), i, ArrayBase.asArray(copy), 0, j);
    return new GrowableList<T>(copy, j);
  }


  /**
   * Rejects the index before shifting, so an out-of-range call never changes count or version.
   */
  public void removeAt(int i)
  {
    if(i < 0 || ((long)i & 0xffffffffL) >= ((long)this.count & 0xffffffffL)) throw new ArgumentOutOfRangeException("Parameter name: index");
    this.shiftElements(i, -1);
    ArrayOps.clear(this.items, this.count, 1);
    ++this.version;
  }


  @Override
  public void add(int index, Object element)
  {
    this.insert(index, element);
  }


  @Override
  public boolean add(Object t)
  {
    // append always adds one element, so comparing the old count gives true unless append throws.
    int i = this.count;
    this.append(t);
    return i != this.count;
  }


  /**
   * Inserts each element at the next position, so the collection lands at i in its iteration
   * order; each insert checks the index and bumps version.
   */
  @Override
  public boolean addAll(int i, Collection<? extends T> collection)
  {
    int j = size();
    for(Iterator<? extends T> iterator = collection.iterator(); iterator.hasNext(); ++i)
    {
      T t = iterator.next();
      insert(i, t);
    }

    return j != size();
  }


  /**
   * Indices start at the current size here, so the added elements are placed at the end of the
   * list in their iteration order, after the existing ones.
   */
  @Override
  public boolean addAll(Collection<? extends T> collection)
  {
    int i = size();
    int j = i;
    for(Iterator<? extends T> iterator = collection.iterator(); iterator.hasNext(); ++j)
    {
      T t = iterator.next();
      insert(j, t);
    }

    return i != size();
  }


  /**
   * Clears the whole backing array, not just the used part, and keeps its length, so capacity is
   * unchanged after clear.
   */
  @Override
  public void clear()
  {
    Object array[] = this.items;
    ArrayOps.clear(array, 0, array.length);
    this.count = 0;
    ++this.version;
  }


  @Override
  public boolean contains(Object obj)
  {
    // Null is matched by identity with a separate loop; otherwise obj's equals is asked about each
    // stored element.
    if(obj == null)
    {
      for(int i = 0; i < this.count; ++i)
        if(this.items[i] == null) return true;
      return false;
    }
    for(int j = 0; j < this.count; ++j)
      if(obj.equals(this.items[j])) return true;
    return false;
  }


  @Override
  public boolean containsAll(Collection<?> collection)
  {
    for(Object obj : collection)
    {
      if(!contains(obj)) return false;
    }

    return true;
  }


  @Override
  public T get(int i)
  {
    return (T)itemAt(i);
  }


  public int indexOfItem(Object obj)
  {
    return ArrayBase.indexOfRange(this.items, obj, 0, this.count);
  }


  /**
   * Resizes the backing array to exactly i slots; any i below count is rejected, with the mask
   * turning a negative i into a huge value that passes the test.
   */
  public void setCapacity(int i)
  {
    if(((long)i & 0xffffffffL) < ((long)this.count & 0xffffffffL)) throw new ArgumentOutOfRangeException();
    this.items = Arrays.copyOf(this.items, i);
  }


  /**
   * appendCollection already bumps version once per element; this adds one more bump after the
   * batch.
   */
  public void addRange(IEnumerable<T> collection)
  {
    if(collection == null) throw new NullArgumentException("collection");
    this.appendCollection(collection);
    ++this.version;
  }


  /**
   * Sorts only the used part by natural ordering, so the null slots past count are never compared.
   */
  public void sortItems()
  {
    Arrays.sort(this.items, 0, this.count);
    ++this.version;
  }


  @Override
  public int indexOf(Object obj)
  {
    // Like contains, this calls obj.equals on each stored element, so stored nulls are compared
    // as arguments rather than as receivers.
    if(obj == null)
    {
      for(int i = 0; i < this.count; ++i)
        if(this.items[i] == null) return i;
      return -1;
    }
    for(int j = 0; j < this.count; ++j)
      if(obj.equals(this.items[j])) return j;
    return -1;
  }


  @Override
  public boolean isEmpty()
  {
    return this.count == 0;
  }


  @Override
  public Iterator iterator()
  {
    return getEnumerator();
  }


  @Override
  public void insert(int i, Object obj)
  {
    this.checkIndex(i);
    if(this.count == this.items.length) this.growBy(1);
    this.shiftElements(i, 1);
    this.items[i] = obj;
    ++this.version;
  }


  public void setItem(int i, Object obj)
  {
    this.checkIndex(i);
    // checkIndex let i equal count through, but replacing needs an existing element, so that
    // position is rejected here.
    if((long)i == (long)this.count) throw new ArgumentOutOfRangeException("Parameter name: index");
    this.items[i] = obj;
    ++this.version;
  }


  @Override
  public int lastIndexOf(Object obj)
  {
    int i = this.count;
    // An empty list returns −1 before the call, since the start index count − 1 would be −1.
    if(i == 0) return -1;
    else return ArrayOps.lastIndexOfRange(this.items, obj, i - 1, i);
  }


  @Override
  public ListIterator listIterator()
  {
    // Returns a cursor over this list's array that starts at position 0.
    return new ListCursor(0);
  }


  @Override
  public ListIterator listIterator(int i)
  {
    return new ListCursor(i);
  }


  /**
   * Appends elements one by one in array order, then bumps version once more after the loop.
   */
  public void appendArray(Object collection[])
  {
    if(collection == null) throw new NullArgumentException("collection");
    Object array[] = collection;
    int i = array.length;
    for(int j = 0; j < i; ++j)
    {
      Object obj = array[j];
      this.append(obj);
    }

    ++this.version;
  }


  /**
   * First finds the earliest element matching the predicate; when none match, the list and version
   * stay unchanged and 0 is returned.
   */
  public int removeAllMatching(Predicate<T> predicate)
  {
    GrowableList.checkPredicate(predicate);
    int i = 0;
    for(i = 0; i < this.count && !predicate.test(this.items[i]); ++i)
      ;
    if(i == this.count) return 0;
    ++this.version;
    // Compacts in place by copying each kept element down to i. For [a, B, c, D], where B and D
    // match: i starts at 1, c moves to slot 1, D is skipped, and the loop ends with j 4 and i 2.
    int j = i + 1;
    for(; j < this.count; ++j)
      if(!predicate.test(this.items[j]))
        this.items[i++] = this.items[j];

    // j becomes the number removed, here 4 − 2 = 2; those trailing slots are cleared and count
    // becomes 2.
    j -= i;
    if(j > 0) ArrayOps.clear(this.items, i, j);
    this.count = i;
    return j;
  }


  @Override
  public T remove(int i)
  {
    // Reads the element first through itemAt, so a bad index throws before anything is removed.
    T obj = (T)itemAt(i);
    removeAt(i);
    return obj;
  }


  @Override
  public boolean remove(Object obj)
  {
    // removeItem removes only the first equal element; the count comparison reports whether it
    // removed one.
    int i = this.count;
    this.removeItem(obj);
    return i != this.count;
  }


  @Override
  public boolean removeAll(Collection<?> collection)
  {
    int i = size();
    Object obj;
    // Each element of the argument removes every equal element, so no duplicates of it remain.
    for(Iterator<?> iterator = collection.iterator(); iterator.hasNext();)
    {
      obj = iterator.next();
      while(remove(obj))
        ;
    }

    return i != size();
  }


  @Override
  public boolean retainAll(Collection<?> collection)
  {
    int i = size();
    // Iterates over a snapshot copy so that removals do not shift the positions still to be
    // visited; remove(obj) removes the first equal element each time.
    Object snapshot[] = toArray();
    Object values[] = snapshot;
    int j = values.length;
    for(int k = 0; k < j; ++k)
    {
      Object obj = values[k];
      if(!collection.contains(obj)) remove(obj);
    }

    return i != size();
  }


  @Override
  public Object set(int i, Object obj)
  {
    // itemAt rejects a bad index before setItem runs, so the old value is returned only for an
    // existing position.
    Object previous = itemAt(i);
    setItem(i, obj);
    return previous;
  }


  @Override
  public int size()
  {
    return this.count;
  }


  @Override
  public void sort(Comparator<? super T> comparator)
  {
    // Casts the Object array to T[] for the comparator-based sort over the used part only.
    Arrays.sort((T[])this.items, 0, this.count, comparator);
    ++this.version;
  }


  @Override
  public List<T> subList(int i, int j)
  {
    // Converts the (from, to) bounds to the (index, count) pair range expects, e.g. subList(1, 4)
    // calls range(1, 3); the result is a separate copy, not a view.
    return range(i, j - i);
  }


  @Override
  public Object[] toArray()
  {
    int i = this.count;
    Object copy[] = new Object[i];
    System.arraycopy(this.items, 0, copy, 0, i);
    return copy;
  }


  @Override
  public <T> T[] toArray(T array[])
  {
    // Follows the java.util.List contract: an array too small is replaced by a new one of the same
    // runtime type, sized to count.
    if(array.length < this.count) return (T[])Arrays.copyOf(this.items, this.count, array.getClass());
    System.arraycopy(this.items, 0, array, 0, this.count);
    // A larger array gets null just after the last element to mark the end; later slots are left
    // unchanged.
    if(array.length > this.count) array[this.count] = null;
    return array;
  }


  /**
   * Overridden by ListWrapper, so Enumerator reads the counter belonging to whichever list it
   * walks.
   */
  protected int getVersion()
  {
    return this.version;
  }


  /**
   * Same search as contains: nulls matched by identity, other values by calling obj's equals with
   * each stored element.
   */
  public boolean containsValue(Object obj)
  {
    if(obj == null)
    {
      for(int i = 0; i < this.count; ++i)
        if(this.items[i] == null) return true;
      return false;
    }
    for(int j = 0; j < this.count; ++j)
      if(obj.equals(this.items[j])) return true;
    return false;
  }


  public int getCapacity()
  {
    return this.items.length;
  }


  public boolean removeItem(Object item)
  {
    // indexOfItem searches only the used part; removeAt then shifts the tail and bumps version.
    int v = this.indexOfItem(item);
    if(v != -1) this.removeAt(v);
    return v != -1;
  }






  /**
   * Bidirectional cursor that adds backward movement, insertion and replacement on top of
   * ItemEnumerator's forward reads of the same items and count fields.
   */
  final class ListCursor extends GrowableList<T>.ItemEnumerator<T> implements ListIterator<T>
  {
    private GrowableList list;


    ListCursor(int i)
    {
      // The marker byte picks ItemEnumerator's package-visible constructor; the start position is
      // stored as given, without a range check.
      super((byte)0);
      this.list = GrowableList.this;
      this.index = i;
    }


    @Override
    public final void add(Object t)
    {
      try
      {
        // Inserts at the cursor and moves past the new element, so the next call to next still
        // returns the element that followed it; lastReturned is reset so set and remove cannot act
        // on a stale position.
        int i = this.index;
        this.list.add(i, t);
        this.index = i + 1;
        this.lastReturned = -1;
      }
      catch(IndexOutOfBoundsException e)
      {
        throw new ConcurrentModificationException();
      }
    }


    @Override
    public final boolean hasPrevious()
    {
      return this.index != 0;
    }


    @Override
    public final int nextIndex()
    {
      return this.index;
    }


    @Override
    public final T previous()
    {
      int i = this.index - 1;
      if(i < 0) throw new NoSuchElementException();
      Object values[] = this.list.items;
      // The position is checked against the backing array length; a shorter array than expected is
      // reported as concurrent modification.
      if(i >= values.length) throw new ConcurrentModificationException();
      this.index = i;
      // Recording the position lets set and the inherited remove act on the element just returned.
      this.lastReturned = i;
      return (T)values[i];
    }


    @Override
    public final int previousIndex()
    {
      return this.index - 1;
    }


    @Override
    public final void set(Object t)
    {
      int i = this.lastReturned;
      // No element has been returned since the last add or remove, so there is nothing to replace.
      if(i < 0) throw new IllegalStateException();
      try
      {
        this.list.set(i, t);
      }
      catch(IndexOutOfBoundsException e)
      {
        throw new ConcurrentModificationException();
      }
    }

  }



  /** Exposes an existing java.util.List through the GrowableList API, delegating to it. */
  static final class ListWrapper<T> extends GrowableList<T>
  {
    /**
     * Separate counter for this wrapper, reported through getVersion; the inherited version field
     * is not updated by the overridden methods.
     */
    private int wrapperVersion;
    private List<T> list;



    public ListWrapper(List<T> source)
    {
      // Pre-sizes the inherited array, copies the source elements into it through the base append,
      // and then keeps the source list, to which the overridden methods forward their calls.
      super(source.size());
      for(Iterator<T> iterator = source.iterator(); iterator.hasNext();)
      {
        T t = iterator.next();
        super.append(t);
      }

      this.list = source;
    }


    private void checkIndexInList(int i)
    {
      if(i < 0 || ((long)i & 0xffffffffL) > ((long)this.list.size() & 0xffffffffL)) throw new ArgumentOutOfRangeException("Parameter name: index");
      else return;
    }


    private void checkRangeInList(int i, int j)
    {
      if(i < 0) throw new ArgumentOutOfRangeException("Parameter name: index");
      if(j < 0) throw new ArgumentOutOfRangeException("Parameter name: count");
      if(((long)i & 0xffffffffL) + ((long)j & 0xffffffffL) > ((long)this.list.size() & 0xffffffffL)) throw new PdfException("index and count exceed length of list");
      else return;
    }


    private static <T> void checkMatchPredicate(Predicate<T> predicate)
    {
      if(predicate == null) throw new NullArgumentException("match");
      else return;
    }


    @Override
    public final Object itemAt(int i)
    {
      return this.list.get(i);
    }


    @Override
    public final Object getSyncRoot()
    {
      return this;
    }


    @Override
    public final GrowableList.Enumerator<T> getEnumerator()
    {
      return new GrowableList.Enumerator<T>(this);
    }


    @Override
    public final void append(Object obj)
    {
      this.list.add((T)obj);
      ++this.wrapperVersion;
    }


    /**
     * Validates against the source list's size and copies from a toArray snapshot, so the result
     * is a plain GrowableList independent of the source.
     */
    @Override
    public final GrowableList<T> range(int i, int j)
    {
      this.checkRangeInList(i, j);
      Object copy[] = new Object[j];
      ArrayBase.copyRange(ArrayBase.asArray(this.list.toArray()), i, ArrayBase.asArray(copy), 0, j);
      return new GrowableList<T>(copy, j, (byte)0);
    }


    @Override
    public final void removeAt(int i)
    {
      if(i < 0 || ((long)i & 0xffffffffL) >= ((long)this.list.size() & 0xffffffffL)) throw new ArgumentOutOfRangeException("Parameter name: index");
      this.list.remove(i);
      ++this.wrapperVersion;
    }


    @Override
    public final void add(int i, Object obj)
    {
      ++this.wrapperVersion;
      this.list.add(i, (T)obj);
    }


    @Override
    public final boolean add(Object t)
    {
      ++this.wrapperVersion;
      return this.list.add((T)t);
    }


    @Override
    public final boolean addAll(int i, Collection<? extends T> collection)
    {
      ++this.wrapperVersion;
      return this.list.addAll(i, collection);
    }


    @Override
    public final boolean addAll(Collection<? extends T> collection)
    {
      ++this.wrapperVersion;
      return this.list.addAll(collection);
    }


    @Override
    public final void clear()
    {
      this.list.clear();
      ++this.wrapperVersion;
    }


    @Override
    public final boolean contains(Object obj)
    {
      if(obj == null)
      {
        for(int i = 0; i < this.list.size(); ++i)
          if(this.get(i) == null) return true;
        return false;
      }
      for(int j = 0; j < this.list.size(); ++j)
        if(this.get(j).equals(obj)) return true;
      return false;
    }


    @Override
    public final boolean containsAll(Collection<?> collection)
    {
      return this.list.containsAll(collection);
    }


    @Override
    public final T get(int i)
    {
      return this.list.get(i);
    }


    @Override
    public final int indexOfItem(Object obj)
    {
      return this.list.indexOf(obj);
    }


    @Override
    public final void setCapacity(int i)
    {
      // Capacity here only means size: smaller values are rejected, and otherwise nulls are
      // appended to the source list.
      if(((long)i & 0xffffffffL) < ((long)this.list.size() & 0xffffffffL)) throw new ArgumentOutOfRangeException();
      for(int j = this.list.size(); j < i; ++j)
        this.list.add(null);

    }


    @Override
    public final void addRange(IEnumerable<T> source)
    {
      if(source == null) throw new NullArgumentException("collection");
      for(Iterator<T> iterator = source.iterator(); iterator.hasNext();)
      {
        T t = iterator.next();
        this.append(t);
      }

      ++this.wrapperVersion;
    }


    @Override
    public final void sortItems()
    {
      Collections.sort(this.list, null);
      ++this.wrapperVersion;
    }


    @Override
    public final int indexOf(Object obj)
    {
      return this.list.indexOf(obj);
    }


    @Override
    public final boolean isEmpty()
    {
      return this.size() == 0;
    }


    @Override
    public final Iterator iterator()
    {
      return getEnumerator();
    }


    @Override
    public final void insert(int i, Object obj)
    {
      this.list.add(i, (T)obj);
      ++this.wrapperVersion;
    }


    @Override
    public final void setItem(int i, Object obj)
    {
      this.checkIndexInList(i);
      if((long)i == (long)this.list.size()) throw new ArgumentOutOfRangeException("Parameter name: index");
      this.list.set(i, (T)obj);
      ++this.wrapperVersion;
    }


    @Override
    public final int lastIndexOf(Object obj)
    {
      if(this.list.size() == 0) return -1;
      else return ArrayOps.lastIndexOfRange(this.list.toArray(), obj, this.list.size() - 1, this.list.size());
    }


    @Override
    public final ListIterator listIterator()
    {
      return this.list.listIterator();
    }


    @Override
    public final ListIterator listIterator(int i)
    {
      return this.list.listIterator(i);
    }


    @Override
    public final void appendArray(Object collection[])
    {
      if(collection == null) throw new NullArgumentException("collection");
      Object array[] = collection;
      int j = array.length;
      for(int k = 0; k < j; k++)
      {
        Object obj = array[k];
        this.append(obj);
      }

      ++this.wrapperVersion;
    }


    /**
     * Same compaction as the base method, but kept elements are written with set and the surplus
     * is dropped by removing from the end one element at a time.
     */
    @Override
    public final int removeAllMatching(Predicate<T> predicate)
    {
      checkMatchPredicate(predicate);
      int l = 0;
      int i1;
      int k;
      for(k = 0; k < this.list.size() && !predicate.test(this.list.get(k)); ++k)
        ;
      if(k == this.list.size()) return 0;
      ++this.wrapperVersion;
      int j = k + 1;
      for(; j < this.list.size(); ++j)
        if(!predicate.test(this.list.get(j)))
          this.list.set(k++, this.list.get(j));

      // i1 is the number removed; removing from the tail keeps the already compacted front
      // unchanged.
      i1 = j - k;
      if(i1 > 0)
      {
        for(int i = l; i < i1; i++)
          this.list.remove(this.list.size() - 1);

      }
      return i1;
    }


    @Override
    public final T remove(int i)
    {
      ++this.wrapperVersion;
      return this.list.remove(i);
    }


    @Override
    public final boolean remove(Object obj)
    {
      ++this.wrapperVersion;
      return this.list.remove(obj);
    }


    @Override
    public final boolean removeAll(Collection<?> collection)
    {
      ++this.wrapperVersion;
      return this.list.removeAll(collection);
    }


    @Override
    public final boolean retainAll(Collection<?> collection)
    {
      ++this.wrapperVersion;
      return this.list.retainAll(collection);
    }


    @Override
    public final Object set(int i, Object obj)
    {
      ++this.wrapperVersion;
      return this.list.set(i, (T)obj);
    }


    @Override
    public final int size()
    {
      return this.list.size();
    }


    @Override
    public final void sort(Comparator<? super T> comparator)
    {
      Collections.sort(this.list, comparator);
      ++this.wrapperVersion;
    }


    @Override
    public final List<T> subList(int i, int j)
    {
      return this.list.subList(i, j);
    }


    @Override
    public final Object[] toArray()
    {
      return this.list.toArray();
    }


    @Override
    public final <T1> T1[] toArray(T1 array[])
    {
      return this.list.toArray(array);
    }


    @Override
    protected final int getVersion()
    {
      // Lets Enumerator detect changes made through this wrapper's own methods.
      return this.wrapperVersion;
    }


    @Override
    public final boolean containsValue(Object obj)
    {
      if(obj == null)
      {
        for(int i = 0; i < this.list.size(); ++i)
          if(this.list.get(i) == null) return true;
        return false;
      }
      for(int j = 0; j < this.list.size(); ++j)
        if(this.list.get(j).equals(obj)) return true;
      return false;
    }


    @Override
    public final int getCapacity()
    {
      // The wrapped list exposes no capacity, so its size is reported instead.
      return this.list.size();
    }


    @Override
    public final boolean removeItem(Object item)
    {
      int v = this.indexOfItem(item);
      if(v != -1) this.removeAt(v);
      return v != -1;
    }

  }


  /** Enumerator whose hasNext() reports whether an element remains and whose next() advances to it. */
  public static class Enumerator<T> extends ColorBase<GrowableList.Enumerator<T>> implements IEnumerator<T>, Disposable
  {
    private static boolean assertionsDisabled = true;
    /**
     * Position of the next element to load.
     */
    private int index;
    private Object current;
    private GrowableList<T> list;
    private int version;


    public Enumerator()
    {
      this.list = new GrowableList<T>();
    }


    Enumerator(GrowableList<T> owner)
    {
      // Runs the default constructor first, then replaces its throwaway list with the owner and
      // records the owner's current version.
      this();
      this.list = owner;
      this.version = owner.getVersion();
    }


    @Override
    public Enumerator<T> copy()
    {
      // The new enumerator gets list, index, version and current copied in, so it continues from
      // the same position independently.
      GrowableList.Enumerator<T> enumerator = new GrowableList.Enumerator<T>();
      this.copyTo(enumerator);
      return enumerator;
    }


    public void copyTo(Enumerator<T> target)
    {
      target.list = this.list;
      target.index = this.index;
      target.version = this.version;
      target.current = this.current;
    }


    @Override
    public Object clone()
    {
      return copy();
    }


    @Override
    public void dispose()
    {
    }


    @Override
    public boolean equals(Object obj)
    {
      if(!assertionsDisabled && obj == null) throw new AssertionError();
      // A null argument is never equal; otherwise two enumerators are equal when they share list,
      // position, recorded version and current element.
      if(ObjectEquality.referenceEquals(null, obj)) return false;
      if(!ObjectEquality.referenceEquals(this, obj))
        if(!(obj instanceof Enumerator)) return false;
        else return ObjectEquality.areEqual(((GrowableList.Enumerator)obj).list, this.list) && ((GrowableList.Enumerator)obj).index == this.index && ((GrowableList.Enumerator)obj).version == this.version &&
          ObjectEquality.areEqual(((GrowableList.Enumerator)obj).current, this.current);
      else return true;
    }


    @Override
    public boolean hasNext()
    {
      // Any mutation since creation or the last reset changes getVersion, so iteration stops with
      // FontException instead of reading moved elements.
      if(this.version != this.list.getVersion()) throw new FontException("Collection was modified; enumeration operation may not execute.");
      if(this.index < 0) return false;
      // hasNext only looks; next does the advancing and caches the element.
      return this.index < this.list.size();
    }


    @Override
    public int hashCode()
    {
      // Combines the same four fields that equals compares, so equal enumerators produce equal
      // hash codes.
      int prime = 31;
      int i = 0;
      i = prime * i + (this.list != null ? this.list.hashCode() : 0);
      i = prime * i + this.index;
      i = prime * i + this.version;
      i = prime * i + (this.current != null ? this.current.hashCode() : 0);
      return i;
    }


    @Override
    public T next()
    {
      if(this.version != this.list.getVersion()) throw new FontException("Collection was modified; enumeration operation may not execute.");
      if(this.index < 0 || this.index >= this.list.size()) throw new FontException("Enumeration has either not started or has already finished.");
      this.current = this.list.itemAt(this.index++);
      return (T)this.current;
    }


    @Override
    public void remove()
    {
      throw new NotSupportedException2();
    }


    @Override
    public void reset()
    {
      // Reset needs the collection unchanged too; it rewinds the index but leaves current and the
      // recorded version as they were.
      if(this.version != this.list.getVersion()) throw new FontException("Collection was modified; enumeration operation may not execute.");
      this.index = 0;
    }

  }


  /**
   * Inner forward iterator that reads the enclosing list's items and count directly, with no
   * version check.
   */
  class ItemEnumerator<T> implements Iterator<T>
  {
    int index;
    private GrowableList owner;
    /**
     * Index of the element most recently returned, or −1 when none may be removed or replaced.
     */
    int lastReturned;


    private ItemEnumerator()
    {
      this.owner = GrowableList.this;
      this.lastReturned = -1;
    }


    ItemEnumerator(byte marker)
    {
      this();
    }


    @Override
    public boolean hasNext()
    {
      return this.index != this.owner.count;
    }


    @Override
    public T next()
    {
      int i = this.index;
      if(i >= this.owner.count) throw new NoSuchElementException();
      Object values[] = this.owner.items;
      // An index within count but past the array length can occur only if the array was swapped,
      // which is reported as concurrent modification.
      if(i >= values.length) throw new ConcurrentModificationException();
      this.index = i + 1;
      this.lastReturned = i;
      return (T)values[i];
    }


    @Override
    public void remove()
    {
      int i = this.lastReturned;
      if(i < 0) throw new IllegalStateException();
      try
      {
        // The int argument selects remove(int), removing by position rather than by value.
        this.owner.remove(i);
        // Stepping back to the removed slot makes the element that shifted into it the next one
        // returned.
        this.index = this.lastReturned;
        this.lastReturned = -1;
      }
      catch(IndexOutOfBoundsException e)
      {
        throw new ConcurrentModificationException();
      }
    }

  }

}
