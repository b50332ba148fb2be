/*
 * Map subclass adding Object-typed put and get; put overwrites through set, and get returns null
 * whenever tryGetValue leaves its one-element out array unfilled.
 */
package app.geo.layer.core.cache;

import app.geo.layer.core.lang.system.collections.generic.Dictionary;

public final class BoundedCache<TKey, TValue> extends Dictionary<TKey, TValue> {
    public BoundedCache() {
    }

    public BoundedCache(int capacity) {
        super(capacity);
    }

    public final void put(Object key, Object value)
    {
        super.set(key, value);
    }

    public final Object get(Object key)
    {
        Object[] values = new Object[1];
        super.tryGetValue((TKey) key, values);
        return values[0];
    }
}
