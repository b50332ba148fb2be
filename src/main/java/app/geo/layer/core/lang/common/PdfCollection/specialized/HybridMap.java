/*
 * Holds key/value pairs in a ListDictionary while there are few of them, then moves them into an
 * ObjectHashMap once the count passes 10. active() picks whichever store is current, and every
 * public operation delegates to it. A capacity over 10 skips the list and starts with the hash
 * map. The switch happens only inside add, and nothing moves entries back to the list.
 */
package app.geo.layer.core.lang.common.PdfCollection.specialized;

import app.geo.layer.core.lang.common.ManagedArray;
import app.geo.layer.runtime.lang.system.PdfCollection.DictionaryEnumerator;
import app.geo.layer.runtime.lang.system.PdfCollection.KeySet;
import app.geo.layer.runtime.lang.system.PdfCollection.ObjectDictionary;
import app.geo.layer.runtime.lang.system.PdfCollection.ObjectHashMap;
import app.geo.layer.runtime.lang.system.PdfCollection.StandardComparer;
import app.geo.layer.runtime.lang.system.PdfCollection.StandardHashCodeProvider;

import java.util.Iterator;

public class HybridMap implements KeySet, ObjectDictionary {

    //-----------------------------------------------------------------------------------------------------------------//
    // private data
    //-----------------------------------------------------------------------------------------------------------------//

    private boolean useSorted;
    /**
     * Exactly one of hashed and small is non-null at any time. upgrade sets hashed and nulls small
     * together.
     */
    private ObjectHashMap hashed;
    private ListDictionary small;

    //-----------------------------------------------------------------------------------------------------------------//
    // constructor
    //-----------------------------------------------------------------------------------------------------------------//

    public HybridMap(){
        this(0, false);
    }

    /**
     * With useSorted false, both the comparer and the hash provider are null, and they are passed
     * to the stores as null. For example, new HybridMap(10, true) starts with a list, and new
     * HybridMap(11, true) starts with a hash map.
     */
    public HybridMap(int capacity, boolean useSorted) {
        this.useSorted = useSorted;

        StandardComparer equality = (useSorted) ?StandardComparer.getDefault(): null;
        StandardHashCodeProvider comparator = useSorted ? StandardHashCodeProvider.getDefault() : null;
        if (capacity <= 10) {
            small = new ListDictionary(equality);

        }
        else {
            hashed = new ObjectHashMap(capacity, comparator, equality);
        }
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // private functions
    //-----------------------------------------------------------------------------------------------------------------//

    // moves the entries of the small list into a hash map
    private void upgrade() {
        StandardComparer equality = useSorted ? StandardComparer.getDefault() : null;
        StandardHashCodeProvider comparator = useSorted ? StandardHashCodeProvider.getDefault() : null;
        // Builds the map from the list before clearing it. Clearing first would move no entries.
        hashed = new ObjectHashMap(small, comparator, equality);
        small.clear();
        small = null;
    }

    /**
     * Selects the store by whether small is null, which is why upgrade must null small after
     * building hashed.
     */
    private ObjectDictionary active() {
        return small == null ? hashed : small;
    }

    //-----------------------------------------------------------------------------------------------------------------//
    // public functions
    //-----------------------------------------------------------------------------------------------------------------//

    @Override
    public void add(Object key, Object value)
    {
        active().add(key, value);
        // The pair is added first and the size checked after. With the default constructor, the
        // 11th add makes the size 11, and all 11 pairs move to the hash map.
        if (small != null && size() > 10)
        {
            upgrade();
        }
    }

    @Override
    public Object self() {
        return this;
    }

    @Override
    public Object get(Object key)
    {
        return active().get(key);
    }

    @Override
    public void copyTo(ManagedArray keys, int index)
    {
        active().copyTo(keys, index);
    }

    @Override
    public boolean contains(Object key)
    {
        return active().contains(key);
    }

    @Override
    public DictionaryEnumerator enumerator(){
        return active().enumerator();
    }

    @Override
    public Iterator iterator() {
        return enumerator();
    }

    @Override
    public int size()
    {
        return active().size();
    }
}   // class HybridMap
