package app.geo.layer.imaging.internal.core.buffers;

import app.geo.layer.imaging.internal.core.memory.MemoryScope;
import app.geo.layer.imaging.internal.core.util.BufferKey;

import java.lang.reflect.Array;

/** A buffer of capacity elements of one type, each starting at the given fill value; held in memory. */
public class TypedBuffer<T> extends ManagedBuffer {
    private final Object items;

    public TypedBuffer(BufferKey key, MemoryScope scope, Class<?> elementType, int capacity, Object fill) {
        super(key, scope);
        this.items = Array.newInstance(elementType, capacity);
        if (fill != null && !fill.equals(Array.get(Array.newInstance(elementType, 1), 0))) {
            for (int i = 0; i < capacity; i++) {
                Array.set(items, i, fill);
            }
        }
    }
}
