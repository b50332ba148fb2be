/*
 * Holds a key and value fixed at construction; IntMap's EntryIterator returns these.
 */
package app.geo.layer.core.collections;

/**
 * One key and value of a map.
 */
public class Entry<TKey, TValue> {
    private final TKey key;
    private final TValue value;

    public Entry(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    public TKey getKey() {
        return key;
    }

    public TValue getValue() {
        return value;
    }
}
