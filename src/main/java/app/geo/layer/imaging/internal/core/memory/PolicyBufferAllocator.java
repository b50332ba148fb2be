package app.geo.layer.imaging.internal.core.memory;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.internal.core.buffers.TypedBuffer;
import app.geo.layer.imaging.internal.core.util.BufferKey;

/**
 * Creates typed buffers sized to a rectangle (width times height elements) in a scope. Buffers
 * are always held in memory, so allowVirtualBuffer does not change what is created.
 */
final class PolicyBufferAllocator<T> extends MemoryScope.BufferAllocator<T> {
    private final MemoryScope scope;
    private final Class<T> elementType;
    private final ImageContext policy;
    private final T fill;

    PolicyBufferAllocator(MemoryScope owner, Class<T> elementType, MemoryScope scope, ImageContext policy,
            boolean allowVirtualBuffer, T fill) {
        super((byte) 0);
        this.scope = scope;
        this.elementType = elementType;
        this.policy = policy;
        this.fill = fill;
    }

    @Override
    public TypedBuffer<T> create() {
        return new TypedBuffer<T>(BufferKey.newKey(), scope, elementType, policy.getWidth() * policy.getHeight(), fill);
    }
}
