package app.geo.layer.imaging.internal.core.utils;

import app.geo.layer.imaging.internal.core.memory.MemoryScope;

/** Gives back what the memory manager holds for a disposed object. */
public final class ResourceDisposer {
    private ResourceDisposer() {
    }

    /** Releases the memory reserved for the object, if any. */
    public static void release(Object owner) {
        MemoryScope.ROOT.releaseObject(owner);
    }
}
