/*
 * Stores xref entries in a list indexed by object id, where each slot is null, a single XrefEntry,
 * or a PdfList of entries with that id that the comparator treats as distinct. insert pads the
 * list with nulls up to the id and turns a slot into a PdfList once a second distinct entry
 * arrives. removeEntry collapses such a list back to a single entry when one remains. The
 * iterator, size, fill and toArray all walk slots in id order and flatten lists, so they agree on
 * count and order.
 */
package pdf.page;

import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.collection.KeySet;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;
import app.geo.layer.runtime.lang.reflect.TypeCast;
import app.geo.layer.runtime.xref.XrefEntry;

import java.util.Iterator;

/**
 * Entries indexed by object id; a slot holds either a single entry or a
 * PdfList of entries sharing the same object id.
 */
public class SparseList implements KeySet {
  /**
   * A compare result of 0 counts as the same entry; contains, insert and removeEntry all use this
   * to detect duplicates.
   */
  private static XrefEntry.XrefEntryComparator comparator = new XrefEntry.XrefEntryComparator();
  private PdfList items = new PdfList();
  /**
   * Highest object id ever passed to insert; removeEntry never lowers it.
   */
  private int maxIndex = 0;
  
  // Walks every entry, descending into slots that hold several entries.
  static final class SparseListIterator implements PdfItem {
    /**
     * index is the current slot; subIndex is the position inside a multi-entry slot, or -1 while
     * the slot holds a single entry.
     */
    private int index = -1, subIndex = -1;
    private SparseList list;
    
    public SparseListIterator(SparseList l) {
      list = l;
    }
    
    @Override
    public final boolean hasNext() {
      // hasNext moves the cursor and next only reads it, so hasNext must be called before every
      // next.
      if(index >= list.items.size())
        return false;
      
      // Example: a slot holding a list of two sets subIndex 0 on arrival, the next call makes it 1
      // (< 2, true), and the call after makes it 2, resets it to -1 and moves on to later slots.
      if(subIndex >= 0) {
        subIndex++;
        if(subIndex < TypeCast.cast(list.items.get(index), PdfList.class).size())
          return true;
        subIndex = -1;
      }
        
      for(index++;index < list.items.size();index++) {
        if(list.items.get(index) == null)
          continue;
          
        // Empty list slots are skipped like null slots, so next never sees them.
        if(list.items.get(index) instanceof PdfList) {
          if(TypeCast.cast(list.items.get(index), PdfList.class).size() > 0) {
            subIndex = 0;
          } else continue;  
        } 
        return true;
      }
      return false;
    }

    @Override
    public final Object next() {
      if(list.items.get(index) instanceof PdfList)
        return TypeCast.cast(list.items.get(index), PdfList.class).get(subIndex);
      return list.items.get(index);
    }

    @Override
    public final void remove() {
      throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
      index = -1;
      subIndex = -1;
    }
  }
  
  @Override
  public Object getValue() {
    return items.getValue();
  }

  public boolean contains(XrefEntry xe) {
    int idx = xe.getObjectId();
    
    // Ids at or beyond the list length cannot be stored, so they fall through to false.
    if(items.size() > idx) {
      if(items.get(idx) instanceof PdfList) {
        for(XrefEntry entry : (Iterable<XrefEntry>)(Iterable)TypeCast.cast(items.get(idx), PdfList.class)) {
          if((comparator.compare(entry, xe) == 0))
            return true;
        }
        return false;
      }
      if(items.get(idx) != null && (comparator.compare(items.get(idx), xe) == 0))
        return true;
    }
    return false;
  }
  public int insert(XrefEntry xe) {
    // The object id is used directly as the slot index, so the list length is always at least the
    // highest id plus one.
    int idx = xe.getObjectId(); 
    if(maxIndex < idx) maxIndex = idx;
    
    while(items.size() <= idx) items.add(null);
    
    if(items.get(idx) == null) items.set(idx, xe);
    else {
      PdfList it = null;
      
      if(items.get(idx) instanceof PdfList) {
        it = TypeCast.cast(items.get(idx), PdfList.class);
      }
      else {
        // A slot holding one entry is replaced by a PdfList containing it before the new entry is
        // compared.
        it = new PdfList();
        it.add(items.get(idx));
        items.set(idx, it);
      }
      
      // A duplicate leaves the slot unchanged; the id is returned whether or not anything was
      // added.
      for(Iterator i = it.pdfIterator();i.hasNext();) { 
        if((comparator.compare(i.next(), xe)) == 0) {
          return idx;
        }
      }
      it.add(xe);  
    }
    return idx;
  }
  
  @Override
  public PdfItem pdfIterator() { 
    return new SparseListIterator(this);
  }

  @Override
  public Iterator iterator() { 
    return pdfIterator();
  }
  
  public void removeEntry(XrefEntry xe) {
    int idx = xe.getObjectId();
    
    if(idx < items.size()) {
      if(items.get(idx) instanceof PdfList) {
        PdfList it = TypeCast.cast(items.get(idx), PdfList.class);        
        for(int i = 0;i < it.size();i++) {
          if(comparator.compare(it.get(i), xe) == 0) {
            it.removeAt(i);
            
            // When one entry remains, the slot goes back to holding it directly.
            if(it.size() == 1)
              items.set(idx, it.get(0));
            return;
          }
        }
      }
      else if((items.get(idx) != null)&&(comparator.compare(items.get(idx), xe) == 0))
        items.set(idx, null);
    }
  }
  
  /**
   * Matching uses object id and generation fields rather than the comparator.
   */
  public XrefEntry getEntry(int oidx, int ogen) {
    if(oidx < items.size()) {
      if(items.get(oidx) instanceof PdfList) {
        PdfList it = TypeCast.cast(items.get(oidx), PdfList.class);
        
        for(XrefEntry entry : (Iterable<XrefEntry>)(Iterable)it) {
          if((entry.getObjectId() == oidx)&&(entry.getGeneration() == ogen))
            return entry;
        }
        return null;
      }
      else if(items.get(oidx) instanceof XrefEntry) {
        XrefEntry entry = TypeCast.cast(items.get(oidx), XrefEntry.class);
        
        if((entry.getObjectId() == oidx)&&(entry.getGeneration() == ogen))
          return entry;
      }      
    }
    return null;
  }
    
  @Override
  public int size() {
    // Counts entries, not slots: a list slot adds its size and null slots add nothing.
    Iterator i = items.pdfIterator();
    int size = 0;
    
    for(;i.hasNext();) {
      Object o = i.next();
      
      if(o instanceof PdfList) {
        size += TypeCast.cast(o, PdfList.class).size();
      }
      else if(o != null) size++;
    }
    return size;
  }

  @Override
  public void fill(ArrayBase one2three, int index) {
    // Entries are written in iteration order into consecutive positions starting at the given
    // index.
    for(Iterator i = iterator();i.hasNext();index++) {
      one2three.setOneDim((XrefEntry)i.next(), index);
    }
  }

  public void addAll(KeySet bulkOpertation) {
    for(Iterator i = bulkOpertation.pdfIterator();i.hasNext();) {
      Object o = i.next();
      // Items that are not XrefEntry are skipped.
      if(o instanceof XrefEntry) 
        insert(TypeCast.cast(o, XrefEntry.class));
    }
  }
  
  public int getMaxIndex() {
    return maxIndex;
  }
  
  public XrefEntry[] toArray() {
    // The array length comes from size(), which counts the same entries the iterator yields, so
    // every position is filled.
    XrefEntry xe[] = new XrefEntry[size()];
    Iterator i = iterator();
    for(int a = 0;i.hasNext();a++) {
      xe[a] = (XrefEntry)i.next();
    }
    return xe;
  }
}
