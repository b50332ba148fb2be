package app.geo.layer.imaging.internal.core.memory;

import app.geo.layer.imaging.internal.core.buffers.TypedBuffer;
import app.geo.layer.imaging.internal.core.util.BufferKey;

/**
 * Creates typed buffers of a given capacity in a scope. Buffers are always held in memory, so
 * allowVirtualBuffer does not change what is created.
 */
final class TypedBufferAllocator<T> extends MemoryScope.BufferAllocator<T> {
    private final MemoryScope scope;
    private final Class<?> elementType;
    private final int capacity;
    private final Object fill;

    TypedBufferAllocator(MemoryScope owner, Class<?> elementType, MemoryScope scope, int capacity,
            boolean allowVirtualBuffer, Object fill) {
        super((byte) 0);
        this.scope = scope;
        this.elementType = elementType;
        this.capacity = capacity;
        this.fill = fill;
    }

    @Override
    public TypedBuffer<T> create() {
        return new TypedBuffer<T>(BufferKey.newKey(), scope, elementType, capacity, fill);
    }
}
