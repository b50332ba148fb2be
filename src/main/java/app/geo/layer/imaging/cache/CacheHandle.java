package app.geo.layer.imaging.cache;

import app.geo.layer.imaging.core.CacheStrategy;

/** A cache of a given capacity and the strategy it follows. */
public class CacheHandle {
    private final int capacity;
    private CacheStrategy strategy;

    private CacheHandle(int capacity) {
        this.capacity = capacity;
    }

    public static CacheHandle create(int capacity) {
        return new CacheHandle(capacity);
    }

    public void setStrategy(CacheStrategy strategy) {
        this.strategy = strategy;
    }
}
