package app.geo.layer.core.collections;

/**
 * One key and value of a map, as walked by an entry iterator.
 */
public class MapEntry<TKey, TValue> {
    private final TKey key;
    private final TValue value;

    public MapEntry(TKey key, TValue value) {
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
