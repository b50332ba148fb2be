/*
 * Keeps a byte array, a logical length and a position, so reads, writes and seeks behave like a
 * stream over memory. Writes past the length extend it, and ensureCapacity grows the array unless
 * the buffer wraps caller bytes, in which case growing throws. Reads stop at the length, and
 * toBytes copies only that part.
 */
package app.common.lang.system.io;

import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;

import java.util.Arrays;

/**
 * A buffer of bytes held in memory; it grows as it is written past its end.
 */
public class PdfRevision extends DataBuffer {
    private byte[] data;
    private int length;
    private int position;
    private final boolean resizable;

    public PdfRevision() {
        this(0);
    }

    public PdfRevision(int capacity) {
        data = new byte[capacity];
        resizable = true;
    }

    /**
     * Wraps the given bytes; the buffer then has their length and cannot grow.
     */
    public PdfRevision(byte[] source) {
        // The array is used as given, so writes change the caller's bytes.
        data = source;
        length = source.length;
        resizable = false;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public void flush() {
    }

    @Override
    public long position() {
        return position;
    }

    @Override
    public boolean readable() {
        return true;
    }

    @Override
    public long length() {
        return length;
    }

    @Override
    public void setLength(long value) {
        ensureCapacity((int) value);
        if (value > length) {
            // Bytes between the old and new length may hold earlier data, so they are zeroed; e.g.
            // length 4 set to 10 zeroes bytes 4 to 9.
            Arrays.fill(data, length, (int) value, (byte) 0);
        }
        length = (int) value;
        if (position > length) {
            position = length;
        }
    }

    @Override
    public boolean writable() {
        return true;
    }

    @Override
    public long seek(long offset, int seekType) {
        // seekType 1 measures from the position, 2 from the length, and any other value from the
        // start.
        long origin = seekType == 1 ? position : seekType == 2 ? length : 0;
        long target = origin + offset;
        if (target < 0) {
            throw new PdfException("An attempt was made to move the position before the beginning of the stream.");
        }
        position = (int) target;
        return position;
    }

    @Override
    public void setPosition(long value) {
        seek(value, 0);
    }

    @Override
    public void write(byte[] bytes, int offset, int count) {
        int end = position + count;
        ensureCapacity(end);
        // A seek past the end leaves a gap that is zeroed before copying; e.g. length 5, position
        // 8 zeroes bytes 5 to 7.
        if (position > length) {
            Arrays.fill(data, length, position, (byte) 0);
        }
        System.arraycopy(bytes, offset, data, position, count);
        position = end;
        if (end > length) {
            length = end;
        }
    }

    @Override
    public int read(byte[] bytes, int offset, int count) {
        // Clamped so it is never negative when position is past length; e.g. length 10, position
        // 7, count 5 gives 3.
        int available = Math.max(0, Math.min(count, length - position));
        if (available == 0) {
            return 0;
        }
        System.arraycopy(data, position, bytes, offset, available);
        position += available;
        return available;
    }

    /**
     * A copy of the bytes from the start to the length.
     */
    public byte[] toBytes() {
        return Arrays.copyOf(data, length);
    }

    private void ensureCapacity(int size) {
        if (size <= data.length) {
            return;
        }
        if (!resizable) {
            throw new PdfException("Memory stream is not expandable.");
        }
        // Grows to double the capacity, the needed size or 256, whichever is largest; e.g.
        // capacity 300 needing 400 grows to 600.
        data = Arrays.copyOf(data, Math.max(size, Math.max(256, data.length * 2)));
    }
}
