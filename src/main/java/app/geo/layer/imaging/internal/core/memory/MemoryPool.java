package app.geo.layer.imaging.internal.core.memory;

import java.lang.reflect.Array;
import java.util.concurrent.ConcurrentHashMap;

/** Hands out arrays for one kind of use; each allocation is a new zeroed array. */
public final class MemoryPool {
    private static final ConcurrentHashMap<Integer, MemoryPool> POOLS = new ConcurrentHashMap<>();

    private MemoryPool() {
    }

    public static MemoryPool forKind(int kind) {
        return POOLS.computeIfAbsent(kind, k -> new MemoryPool());
    }

    @SuppressWarnings("unchecked")
    public <A> A allocate(Class<?> elementType, int length) {
        return (A) Array.newInstance(elementType, length);
    }
}
