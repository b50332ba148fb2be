package app.geo.layer.image.internal.util.stream;

import app.geo.layer.imaging.internal.common.streams.RefCountedStream;

/** Gives back shared streams: drops one reference and frees the stream once none is left. */
public final class StreamRecycler {
    private static final StreamRecycler INSTANCE = new StreamRecycler();

    private StreamRecycler() {
    }

    public static StreamRecycler getInstance() {
        return INSTANCE;
    }

    public void recycle(RefCountedStream stream) {
        if (stream.release() <= 0) {
            stream.dispose();
        }
    }
}
