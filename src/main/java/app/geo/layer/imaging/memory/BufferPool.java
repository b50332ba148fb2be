package app.geo.layer.imaging.memory;

import java.util.IdentityHashMap;
import java.util.Map;

/** Counts the holders of shared buffers; a buffer leaves the pool when its last holder releases it. */
public final class BufferPool {
    private static final Map<Object, Integer> HOLDERS = new IdentityHashMap<>();

    private BufferPool() {
    }

    public static synchronized void retain(Object buffer) {
        Integer count = HOLDERS.get(buffer);
        HOLDERS.put(buffer, count == null ? 1 : count + 1);
    }

    public static synchronized void release(Object buffer) {
        Integer count = HOLDERS.get(buffer);
        if (count == null) {
            return;
        }
        if (count <= 1) {
            HOLDERS.remove(buffer);
        } else {
            HOLDERS.put(buffer, count - 1);
        }
    }
}
