package app.geo.layer.core.lang.system.collections.generic;

import java.util.HashMap;

/**
 * Key to value map; set adds or overwrites an entry, tryGetValue reports whether the key is present
 * and writes the value (or null) into the first slot of the out array.
 */
public class Dictionary<TKey, TValue> {
    private final HashMap<TKey, TValue> map;

    public Dictionary() {
        map = new HashMap<TKey, TValue>();
    }

    public Dictionary(int capacity) {
        map = new HashMap<TKey, TValue>(capacity);
    }

    @SuppressWarnings("unchecked")
    public void set(Object key, Object value) {
        map.put((TKey) key, (TValue) value);
    }

    public boolean containsKey(TKey key) {
        return map.containsKey(key);
    }

    public boolean tryGetValue(TKey key, Object[] value) {
        if (map.containsKey(key)) {
            value[0] = map.get(key);
            return true;
        }
        value[0] = null;
        return false;
    }
}
