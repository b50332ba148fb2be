package app.geo.layer.core.collections;

import java.util.HashMap;

/** Hash map with insert / update / lookup under the names the library calls them. */
@SuppressWarnings("unchecked")
public class IntMap<TKey, TValue> extends HashMap<TKey, TValue> {

    public IntMap() {
    }

    public void insert(Object key, Object value) {
        set(key, value);
    }

    public void update(Object key, Object value) {
        set(key, value);
    }

    public TValue lookup(Object key) {
        return get((comparer != null && containsKey(key)) ? findKey(key) : key);
    }

    private java.util.Comparator<? super TKey> comparer;

    /** Keys are matched with the comparer (equal when it returns 0). */
    public IntMap(java.util.Comparator<? super TKey> comparer) {
        this.comparer = comparer;
    }

    /** The stored key that matches the given one, or null when there is none. */
    private TKey findKey(Object key) {
        for (TKey stored : keySet()) {
            if (comparer.compare(stored, (TKey) key) == 0) {
                return stored;
            }
        }
        return null;
    }

    @Override
    public boolean containsKey(Object key) {
        if (comparer == null) {
            return super.containsKey(key);
        }
        for (TKey stored : keySet()) {
            if (comparer.compare(stored, (TKey) key) == 0) {
                return true;
            }
        }
        return false;
    }

    /** Adds a new entry; fails when the key is there already. */
    public void add(Object key, Object value) {
        if (containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        put((TKey) key, (TValue) value);
    }

    /** Adds the entry or replaces the value of the matching key. */
    public void set(Object key, Object value) {
        Object stored = (comparer != null && containsKey(key)) ? findKey(key) : key;
        put((TKey) stored, (TValue) value);
    }

    /** An iterator over the entries, each a MapEntry. */
    public java.util.Iterator<MapEntry<TKey, TValue>> entryIterator() {
        final java.util.Iterator<java.util.Map.Entry<TKey, TValue>> source = entrySet().iterator();
        return new java.util.Iterator<MapEntry<TKey, TValue>>() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public MapEntry<TKey, TValue> next() {
                java.util.Map.Entry<TKey, TValue> e = source.next();
                return new MapEntry<TKey, TValue>(e.getKey(), e.getValue());
            }
        };
    }

    /** An iterator over the entries, as key and value pairs. */
    public EntryIterator<TKey, TValue> iterator_temp() {
        return new EntryIterator<TKey, TValue>(entrySet().iterator());
    }

    public static final class EntryIterator<K, V> implements app.geo.layer.imaging.collections.DisposableIterator<app.geo.layer.core.collections.Entry<K, V>> {
        private java.util.Iterator<java.util.Map.Entry<K, V>> source;

        EntryIterator(java.util.Iterator<java.util.Map.Entry<K, V>> source) {
            this.source = source;
        }

        @Override
        public boolean hasNext() {
            return source != null && source.hasNext();
        }

        @Override
        public app.geo.layer.core.collections.Entry<K, V> next() {
            java.util.Map.Entry<K, V> e = source.next();
            return new app.geo.layer.core.collections.Entry<K, V>(e.getKey(), e.getValue());
        }

        @Override
        public void dispose() {
            source = null;
        }
    }
}
