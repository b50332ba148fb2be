package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.io.ByteSource;

import java.util.HashMap;
import java.util.Map;

/** Registry of the reference-counted wrappers of shared streams: one live wrapper per stream. */
public final class ImageReader {
    private static final ImageReader INSTANCE = new ImageReader();

    private final Map<RefCountedStream.StreamKey, RefCountedStream> wrappers = new HashMap<>();

    private ImageReader() {
    }

    public static ImageReader getInstance() {
        return INSTANCE;
    }

    /** The live wrapper of the stream with one more reference, or a new one. */
    public synchronized RefCountedStream obtain(ByteSource stream) {
        RefCountedStream.StreamKey key = new RefCountedStream.StreamKey(stream);
        RefCountedStream wrapper = wrappers.get(key);
        if (wrapper != null && !wrapper.isClosed()) {
            wrapper.addReference();
            return wrapper;
        }
        wrapper = new RefCountedStream(stream, false);
        wrappers.put(key, wrapper);
        return wrapper;
    }

    public synchronized void unregister(RefCountedStream wrapper) {
        wrappers.values().removeIf(w -> w == wrapper);
    }
}
