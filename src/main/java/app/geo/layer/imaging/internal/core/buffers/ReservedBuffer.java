package app.geo.layer.imaging.internal.core.buffers;

import app.geo.layer.imaging.internal.core.memory.MemoryScope;
import app.geo.layer.imaging.internal.core.util.BufferKey;

/** A share of memory reserved for an object that manages its own storage. */
public class ReservedBuffer extends ManagedBuffer {

    public ReservedBuffer(BufferKey key, MemoryScope scope) {
        super(key, scope);
    }
}
