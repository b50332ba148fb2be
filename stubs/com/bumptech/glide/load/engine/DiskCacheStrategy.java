/*
 * Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine).
 */
package com.bumptech.glide.load.engine;

/**
 * Whether the bytes fetched from a URL are kept in the app's cache folder and read from there on
 * the next load of the same URL. Without a strategy every load fetches again.
 */
public final class DiskCacheStrategy {

    /**
     * Keeps the fetched data on disk.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true);

    private final boolean cacheSource;

    private DiskCacheStrategy(boolean cacheSource) {
        this.cacheSource = cacheSource;
    }

    public boolean isCacheSource() {
        return cacheSource;
    }
}
