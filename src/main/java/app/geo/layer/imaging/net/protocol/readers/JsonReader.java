package app.geo.layer.imaging.net.protocol.readers;

import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.net.protocol.streams.errors.EndOfStreamException;

/** Reads little-endian values from a byte source. */
public class JsonReader {
    private final ByteSource source;
    private final byte[] buffer = new byte[4];

    public JsonReader(ByteSource source) {
        this.source = source;
    }

    public byte readByte() {
        fill(1);
        return buffer[0];
    }

    public short readInt16() {
        fill(2);
        return (short) ((buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8);
    }

    public int readInt32() {
        fill(4);
        return (buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF) << 16 | (buffer[3] & 0xFF) << 24;
    }

    /** Reads up to count bytes into the array; returns the number read. */
    public int read(byte[] target, int offset, int count) {
        return source.read(target, offset, count);
    }

    private void fill(int count) {
        int done = 0;
        while (done < count) {
            int n = source.read(buffer, done, count - done);
            if (n <= 0) {
                throw new EndOfStreamException();
            }
            done += n;
        }
    }
}
