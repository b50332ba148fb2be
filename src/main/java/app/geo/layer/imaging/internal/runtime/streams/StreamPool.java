package app.geo.layer.imaging.internal.runtime.streams;

import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.internal.common.streams.RefCountedStream;

/** Gives back shared streams: a wrapper is disposed when its last reference is released. */
public final class StreamPool {
    private static final StreamPool INSTANCE = new StreamPool();

    private StreamPool() {
    }

    public static StreamPool getInstance() {
        return INSTANCE;
    }

    public void release(RefCountedStream wrapper) {
        if (wrapper.release() <= 0) {
            wrapper.dispose();
        }
    }

    public static void releaseStream(OffsetStream stream) {
        if (stream != null) {
            stream.dispose();
        }
    }
}
