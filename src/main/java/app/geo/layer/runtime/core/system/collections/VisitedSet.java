package app.geo.layer.runtime.core.system.collections;

import java.util.HashMap;

/**
 * Remembers the objects already handled during a walk; put records one, contains asks.
 */
public class VisitedSet {
    private final HashMap<Object, Object> seen = new HashMap<Object, Object>();

    public boolean contains(Object key) {
        return seen.containsKey(key);
    }

    public void put(Object key, Object value) {
        seen.put(key, value);
    }
}
