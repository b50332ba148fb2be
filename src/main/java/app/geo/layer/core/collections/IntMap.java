package app.geo.layer.core.collections;

import java.util.HashMap;

/** Hash map with insert / update / lookup under the names the library calls them. */
@SuppressWarnings("unchecked")
public class IntMap<TKey, TValue> extends HashMap<TKey, TValue> {

    public IntMap() {
    }

    public void insert(Object key, Object value) {
        put((TKey) key, (TValue) value);
    }

    public void update(Object key, Object value) {
        put((TKey) key, (TValue) value);
    }

    public TValue lookup(Object key) {
        return get(key);
    }
}
