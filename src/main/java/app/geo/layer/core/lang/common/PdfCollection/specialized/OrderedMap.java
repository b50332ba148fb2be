/*
 * Keeps string-keyed entries in insertion order in a list, with a hash index that maps each
 * non-null key to its first entry and a separate slot for the null key. addEntry always appends to
 * the list, even for a repeated key, so the list and size() can hold more entries than there are
 * distinct keys. Lookups by key go through the index or the null slot, while lookups by position
 * read the list. remove2 clears the index or null slot and then removes every matching entry from
 * the list. Subclasses read and write through the protected methods.
 */
package app.geo.layer.core.lang.common.PdfCollection.specialized;

import app.geo.layer.core.lang.common.InvalidOperationException;
import app.geo.layer.core.lang.common.Maths;
import app.geo.layer.runtime.lang.system.PdfCollection.HashCodeProvider;
import app.geo.layer.runtime.lang.system.PdfCollection.KeySet;
import app.geo.layer.runtime.lang.system.PdfCollection.ObjectCollection;
import app.geo.layer.runtime.lang.system.PdfCollection.ObjectHashMap;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;
import app.geo.layer.runtime.lang.system.PdfCollection.StandardComparer;
import app.geo.layer.runtime.lang.system.PdfCollection.StandardHashCodeProvider;
import app.geo.layer.runtime.lang.system.PdfCollection.Generics.EqualityComparer;

import java.util.Comparator;

public abstract class OrderedMap implements KeySet, ObjectCollection {

    //-----------------------------------------------------------------------------------------------------------------//
    // nested structures
    //-----------------------------------------------------------------------------------------------------------------//

    static final class KeyValue {

        //-------------------------------------------------------------------------------------------------------------//
        // public data
        //-------------------------------------------------------------------------------------------------------------//

        public String key;
        public Object value;

        //-------------------------------------------------------------------------------------------------------------//
        // constructor
        //-------------------------------------------------------------------------------------------------------------//

        public KeyValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Enumerates keys by list position, so repeated keys appear once per entry, in insertion
     * order.
     */
    static final class IndexEnumerator implements PdfItem {

        //-------------------------------------------------------------------------------------------------------------//
        // private data
        //-------------------------------------------------------------------------------------------------------------//

        private OrderedMap owner;
        private int position;

        //-------------------------------------------------------------------------------------------------------------//
        // constructor
        //-------------------------------------------------------------------------------------------------------------//

        IndexEnumerator(OrderedMap owner) {
            this.owner = owner;
            reset();
        }

        //-------------------------------------------------------------------------------------------------------------//
        // public functions
        //-------------------------------------------------------------------------------------------------------------//

        @Override
        public final boolean hasNext() {
            // Advances the position before comparing, so each call moves one step, starting from
            // -1 after reset.
            return (++position < owner.size());
        }

        @Override
        public final Object next() {
            // Throws once the position has run past the last entry.
            if (position >= owner.size() && position >= 0){
                throw new InvalidOperationException();
            }
            return owner.keyAt(position);
        }

        @Override
        public final void remove() {
            throw new Maths();
        }

        @Override
        public final void reset() {
            this.position = -1;
        }
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // private data
    //-----------------------------------------------------------------------------------------------------------------//


    private HashCodeProvider treeIndex;
    /**
     * Maps a non-null key to the first KeyValue added for it. Later duplicates are kept only in
     * entries.
     */
    private ObjectHashMap index;
    /**
     * Every entry in insertion order. This list sets size(), keyAt and valueAt.
     */
    private PdfList entries;
    /**
     * Stands in for the index when the key is null, since the index holds only non-null keys.
     */
    private KeyValue nullEntry;
    private boolean hashed = false;
    private Comparator comparator;
    private EqualityComparer equality;
    private int capacity = 0;

    //-----------------------------------------------------------------------------------------------------------------//
    // constructor
    //-----------------------------------------------------------------------------------------------------------------//

    protected OrderedMap() {
        // equality is left null, so initialize builds the index from the hash provider and
        // comparator.
        this.treeIndex = StandardHashCodeProvider.getDefault();
        this.comparator = StandardComparer.getDefault();
        initialize();
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // private functions
    //-----------------------------------------------------------------------------------------------------------------//

    private void initialize() {
        // Clears and drops any existing index and list before building empty ones, and forgets the
        // null entry too.
        if (index != null)
        {
            index.clear();
            index = null;
        }
        if (entries != null)
        {
            entries.clear();
            entries = null;
        }
        index = (equality != null) ? new ObjectHashMap(capacity, equality) : new ObjectHashMap(capacity, treeIndex, comparator);
        entries = new PdfList();
        nullEntry = null;
    }

    /**
     * Returns the first entry stored for the key, or null when there is none.
     */
    private KeyValue findEntry(String key)
    {
        if (key != null)
        {
            return (KeyValue)index.get(key);
        }
        return nullEntry;
    }

    /**
     * A repeated key is appended again but does not replace the entry the index or null slot
     * already points to. For example, adding "a" twice gives size 2, and lookups still return the
     * first value.
     */
    protected void addEntry(String key, Object value)
    {
        KeyValue entry = new KeyValue(key, value);
        if (key == null)
        {
            if (nullEntry == null)
            {
                nullEntry = entry;
            }
        }
        else if (index.get(key) == null)
        {
            index.add(key, entry);
        }
        entries.add(entry);
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // protected functions
    //-----------------------------------------------------------------------------------------------------------------//

    protected final void setValue(String key, Object value)
    {
        // Updates the first entry for the key in place, so its position in the list does not
        // change. Only a missing key appends a new entry.
        KeyValue entry = findEntry(key);
        if (entry != null)
        {
            entry.value = value;
        }
        else
        {
            addEntry(key, value);
        }
    }

    /**
     * Returns null both for a missing key and for a key whose stored value is null.
     */
    protected final Object getValue(String key)
    {
        KeyValue entry = findEntry(key);

        return entry == null ? null : entry.value;
    }

    /**
     * The index is a list position, not a key.
     */
    protected final Object valueAt(int index)
    {
        return ((KeyValue) entries.get(index)).value;
    }

    protected final String keyAt(int index)
    {
        return ((KeyValue)entries.get(index)).key;
    }

    protected final void remove2(String key)
    {
        // The index entry or the null slot is dropped first, so lookups for the key fail even
        // before the list scan.
        if (key != null)
            index.remove(key);
        else
            nullEntry = null;

        // drops every entry with a matching key, keeping the position after a removal
        for (int loc = 0, c = entries.size(); loc < c; )
        {
            String k = keyAt(loc);

            // Uses comparator when one is set, and otherwise equality, counting only equal keys as
            // matches.
            int cmp = (comparator != null) ? comparator.compare(k, key) : equality.areEqual(k, key) ? 0 : 1;

            if (cmp == 0)
            {
                // The position does not advance after a removal. For example, with [a, b, a] and
                // key a, the list becomes [b, a] with c = 1 is wrong at this point; it is c = 2,
                // then [b] with c = 1.
                entries.removeAt(loc);
                --c;
            }
            else
                ++loc;
        }
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // public functions
    //-----------------------------------------------------------------------------------------------------------------//

    @Override
    public int size() {
        // Counts list entries, so repeated keys are counted more than once.
        return entries.size();
    }

    @Override
    public Object self() {
        return this;
    }

    @Override
    public PdfItem enumerator() {
        return new IndexEnumerator(this);
    }


}
