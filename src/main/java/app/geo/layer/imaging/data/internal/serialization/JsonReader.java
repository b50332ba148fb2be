/*
 * Decodes values from a byte stream in the layout JsonWriter produces: fixed-width little-endian
 * integers, floats through their bit patterns, one-byte booleans and length-prefixed UTF-8
 * strings. Every typed read goes through readExactly, so it fails with IllegalStateException
 * rather than return partial data.
 */
package app.geo.layer.imaging.data.internal.serialization;

import app.geo.layer.imaging.io.ByteSource;

import java.nio.charset.StandardCharsets;

/** Reads the little-endian binary values JsonWriter writes. */
public class JsonReader {
    private final ByteSource source;

    public JsonReader(ByteSource source) {
        this.source = source;
    }

    public ByteSource getSource() {
        return source;
    }

    private byte[] readExactly(int count) {
        byte[] b = new byte[count];
        int done = 0;
        // The source may return fewer bytes than asked, so reading repeats until count bytes
        // arrive; a result of zero or less counts as end of stream.
        while (done < count) {
            int n = source.read(b, done, count - done);
            if (n <= 0) {
                throw new IllegalStateException("Unexpected end of stream.");
            }
            done += n;
        }
        return b;
    }

    private long readLittleEndian(int bytes) {
        byte[] b = readExactly(bytes);
        long value = 0;
        // Bytes are folded from last to first, so the first byte ends lowest: 01 02 00 00 gives
        // 0x0201, which is 513. Masking with 0xFF stops sign extension.
        for (int i = bytes - 1; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    public int readInt() {
        return (int) readLittleEndian(4);
    }

    public long readLong() {
        return readLittleEndian(8);
    }

    public short readShort() {
        return (short) readLittleEndian(2);
    }

    public char readChar() {
        return (char) readLittleEndian(2);
    }

    public byte readByte() {
        return readExactly(1)[0];
    }

    public boolean readBoolean() {
        return readExactly(1)[0] != 0;
    }

    /** Reads the flag written before a value that may be null: true when a value follows. */
    public boolean readNotNull() {
        return readBoolean();
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public short readInt16() {
        return readShort();
    }

    public int readInt32() {
        return readInt();
    }

    /** Reads up to count bytes into the array; returns the number read. */
    public int read(byte[] target, int offset, int count) {
        return source.read(target, offset, count);
    }

    public String readString() {
        int length = readInt();
        // A negative length, which is what JsonWriter writes for null, returns null; a length of
        // zero gives an empty string.
        return length < 0 ? null : new String(readExactly(length), StandardCharsets.UTF_8);
    }
}
