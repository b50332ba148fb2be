/*
 * Wraps a LinkedHashMap to give dictionary-style operations: set adds or replaces a value,
 * tryGetValue hands the value back through a one-slot array, and keys, values and entries can each
 * be walked. The views and the entry iterator all read the same map, so iteration follows
 * insertion order. A key whose value is replaced by set keeps its first position.
 */
package app.geo.layer.runtime.generic;

import app.geo.layer.core.lang.common.PdfCollection.generic.GenericCollection;
import app.geo.layer.core.lang.common.PdfCollection.generic.GenericEnumerator;
import app.geo.layer.runtime.dotnet.system.collections.DictionaryIterator;
import app.geo.layer.runtime.dotnet.system.collections.ObjectDictionary;
import app.geo.layer.runtime.lang.system.PdfCollection.DictionaryEntry;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Values by key, kept in the order the keys were first added.
 */
public class GenericDictionary<TKey, TValue> implements ObjectDictionary {
    private final LinkedHashMap<TKey, TValue> map = new LinkedHashMap<TKey, TValue>();

    public boolean containsKey(TKey key) {
        return map.containsKey(key);
    }

    public void clear() {
        map.clear();
    }

    /** Adds the key, or replaces its value when it is there already. */
    public void set(TKey key, TValue value) {
        map.put(key, value);
    }

    /** Puts the key's value in value[0]; false, leaving value[0] as it was, when the key is absent. */
    public boolean tryGetValue(TKey key, TValue[] value) {
        // Checks containsKey instead of testing get for null, so a key mapped to null still
        // returns true, with value[0] set to null.
        if (!map.containsKey(key)) {
            return false;
        }
        // The caller's array needs at least one slot; an empty array throws
        // ArrayIndexOutOfBoundsException.
        value[0] = map.get(key);
        return true;
    }

    public GenericCollection<TValue> getValues() {
        // Wraps the map's own values collection rather than a copy, so later set or clear calls
        // show through the returned view.
        return new View<TValue>(map.values());
    }

    public GenericCollection<TKey> getKeys() {
        return new View<TKey>(map.keySet());
    }

    @Override
    public DictionaryIterator dictionaryIterator() {
        // Each call starts a fresh pass over the entries. Changing the map during the pass makes
        // the underlying iterator throw ConcurrentModificationException on its next step.
        return new EntryIterator<TKey, TValue>(map.entrySet().iterator());
    }

    /** A live view of the keys or the values. */
    private static final class View<T> implements GenericCollection<T> {
        private final Collection<T> items;

        View(Collection<T> items) {
            this.items = items;
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public Iterator<T> iterator() {
            return items.iterator();
        }

        @Override
        public GenericEnumerator<T> enumerator() {
            return new GenericEnumerator<T>() {
                private Iterator<T> it = items.iterator();

                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public Object next() {
                    return it.next();
                }

                @Override
                public void reset() {
                    // Replacing the iterator restarts enumeration at the first item in insertion
                    // order.
                    it = items.iterator();
                }
            };
        }
    }

    /** Walks the entries; next moves on and hands out the entry it moved to. */
    private static final class EntryIterator<K, V> implements DictionaryIterator {
        private final Iterator<Map.Entry<K, V>> it;
        /**
         * Stays null until next is first called, which is how current() tells that no entry has
         * been reached yet.
         */
        private Map.Entry<K, V> current;

        EntryIterator(Iterator<Map.Entry<K, V>> it) {
            this.it = it;
        }

        @Override
        public boolean hasNext() {
            return it.hasNext();
        }

        @Override
        public Object next() {
            // Past the end, it.next throws NoSuchElementException and current keeps pointing at
            // the last entry.
            current = it.next();
            return getEntry();
        }

        /**
         * getKey, getValue and getEntry all go through this check, so calling any of them before
         * the first next throws.
         */
        private Map.Entry<K, V> current() {
            if (current == null) {
                throw new NoSuchElementException();
            }
            return current;
        }

        @Override
        public Object getKey() {
            return current().getKey();
        }

        @Override
        public Object getValue() {
            return current().getValue();
        }

        @Override
        public DictionaryEntry getEntry() {
            // A new DictionaryEntry is built on every call, so each next returns a separate
            // object.
            return new DictionaryEntry(current().getKey(), current().getValue());
        }
    }
}
