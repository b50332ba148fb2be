/*
 * Keeps bytes in an array that can be longer than the stream: only the first length bytes belong
 * to it and the rest is spare capacity. The position may go past the length; reading there returns
 * 0, and writing there zero-fills the gap first. Capacity grows to at least double, so many small
 * writes copy the array only a few times. Length and position are held as ints.
 */
package app.geo.layer.imaging.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** A stream held in memory; it grows as it is written. */
public class ParsedSegments extends ByteSource {
    private byte[] data;
    private int length;
    private int position;

    public ParsedSegments() {
        this.data = new byte[0];
    }

    public ParsedSegments(byte[] bytes) {
        // The array is used as given, not copied, so later changes through either reference show
        // in both.
        this.data = bytes;
        this.length = bytes.length;
    }

    /** All bytes of the input, in a new memory stream at position 0. */
    public static ParsedSegments read(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new ParsedSegments(out.toByteArray());
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public void setLength(long value) {
        // Grows first so the zero fill has room. Bytes cut off by shrinking stay in the array, so
        // growing again zeroes them: length 10, setLength(4), setLength(8) leaves bytes 4 to 7
        // zero.
        ensureCapacity((int) value);
        if (value > length) {
            Arrays.fill(data, length, (int) value, (byte) 0);
        }
        length = (int) value;
        // Keeps the position inside the shortened stream.
        if (position > length) {
            position = length;
        }
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("Position must not be negative.");
        }
        position = (int) value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Clamped at 0 for a position past the end; for example length 10, position 8, count 5
        // reads 2 bytes.
        int n = Math.max(0, Math.min(count, length - position));
        if (n > 0) {
            System.arraycopy(data, position, buffer, offset, n);
        }
        position += n;
        return n;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        int end = position + count;
        ensureCapacity(end);
        // Zeroes stale bytes between the old end and the write position: length 4, position 10,
        // writing 2 bytes leaves bytes 4 to 9 zero and length 12.
        if (position > length) {
            Arrays.fill(data, length, position, (byte) 0);
        }
        System.arraycopy(buffer, offset, data, position, count);
        position = end;
        if (end > length) {
            length = end;
        }
    }

    @Override
    public long seek(long offset, int origin) {
        long base = origin == 0 ? 0 : origin == 1 ? position : length;
        setPosition(base + offset);
        return position;
    }

    @Override
    public void flush() {
    }

    private void ensureCapacity(int size) {
        if (size > data.length) {
            // Capacity 8 asked for 9 becomes 16, asked for 40 becomes 40; from the empty array it
            // becomes exactly the size asked for.
            data = Arrays.copyOf(data, Math.max(size, data.length * 2));
        }
    }
}
