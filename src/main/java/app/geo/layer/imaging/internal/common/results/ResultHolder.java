/*
 * Owns a CacheHandle created with a given capacity and set to the strategy from a ResultSupplier.
 * wrap returns null for a null supplier, so callers must check the result before calling
 * getHandle.
 */
package app.geo.layer.imaging.internal.common.results;

import app.geo.layer.imaging.cache.CacheHandle;

public class ResultHolder implements HandleProvider {
    private final CacheHandle handle;

    private ResultHolder(int capacity, ResultSupplier supplier) {
        this.handle = CacheHandle.create(capacity);
        // The supplier is asked for its strategy once, at construction.
        this.handle.setStrategy(supplier.getResult());
    }

    public static ResultHolder wrap(int capacity, ResultSupplier supplier) {
        return supplier == null ? null : new ResultHolder(capacity, supplier);
    }

    @Override
    public final CacheHandle getHandle() {
        return this.handle;
    }
}
