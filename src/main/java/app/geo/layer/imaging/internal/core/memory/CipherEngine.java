package app.geo.layer.imaging.internal.core.memory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/** A dictionary of the memory manager: values are listed in a snapshot, so callers may remove while iterating. */
public class CipherEngine<TKey, TValue> {
    private HashMap<TKey, TValue> map = new HashMap<>();

    public TValue get(TKey key) {
        return map.get(key);
    }

    public void put(TKey key, TValue value) {
        map.put(key, value);
    }

    /** True when the key was present. */
    public boolean remove(TKey key) {
        if (!map.containsKey(key)) {
            return false;
        }
        map.remove(key);
        return true;
    }

    public void clear() {
        map.clear();
    }

    public int size() {
        return map.size();
    }

    public Collection<TValue> values() {
        return new ArrayList<>(map.values());
    }

    /** Shrinks the storage to the entries present. */
    public void trimExcess() {
        map = new HashMap<>(map);
    }
}
