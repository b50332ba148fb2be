package app.geo.layer.imaging.internal.system.buffering;

import app.geo.layer.imaging.internal.common.streams.RefCountedStream;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;

/** Wraps streams for shared use: either a reference-counted wrapper or an in-memory copy. */
public final class StreamFactory {
    private static final StreamFactory INSTANCE = new StreamFactory();

    private StreamFactory() {
    }

    public static StreamFactory getInstance() {
        return INSTANCE;
    }

    /**
     * With copy, the whole stream is copied into memory at the same position (and disposed when
     * owned); otherwise it is wrapped, and disposing the wrapper disposes it when owned.
     */
    public ByteSource wrap(ByteSource stream, boolean copy, boolean ownsStream) {
        if (!copy) {
            return new RefCountedStream(stream, ownsStream);
        }
        long position = stream.getPosition();
        stream.setPosition(0);
        ParsedSegments memory = new ParsedSegments();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            memory.write(buffer, 0, n);
        }
        stream.setPosition(position);
        memory.setPosition(position);
        if (ownsStream) {
            stream.dispose();
        }
        return memory;
    }
}
