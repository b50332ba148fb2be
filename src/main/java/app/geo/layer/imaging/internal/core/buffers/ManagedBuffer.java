package app.geo.layer.imaging.internal.core.buffers;

import app.geo.layer.imaging.internal.core.memory.MemoryScope;
import app.geo.layer.imaging.internal.core.util.BufferKey;

/** Memory registered with a scope under a key; the scope sets its byte limit; dispose gives it back. */
public abstract class ManagedBuffer {
    private final BufferKey key;
    private final MemoryScope scope;
    private volatile long limit;
    private boolean disposed;

    protected ManagedBuffer(BufferKey key, MemoryScope scope) {
        this.key = key;
        this.scope = scope;
    }

    public BufferKey getKey() {
        return key;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        scope.release(key);
    }
}
