/*
 * Shifts every position and length of a base stream by a fixed offset and passes reads, writes and
 * capability flags straight through. Reads and writes act at the base's current position.
 */
package app.geo.layer.imaging.data.internal.streams;

import app.geo.layer.imaging.io.ByteSource;

/**
 * A view of another stream that starts at a fixed offset of it: position 0 here is that offset
 * there. Disposing the view leaves the underlying stream open.
 */
public class OffsetSource extends ByteSource {
    private final ByteSource base;
    private final long offset;

    public OffsetSource(ByteSource base, long offset) {
        this.base = base;
        this.offset = offset;
    }

    @Override
    public boolean canRead() {
        return base.canRead();
    }

    @Override
    public boolean canWrite() {
        return base.canWrite();
    }

    @Override
    public boolean canSeek() {
        return base.canSeek();
    }

    @Override
    public long getLength() {
        return base.getLength() - offset;
    }

    @Override
    public long getPosition() {
        // With offset 100 and the base at 130, this reports 30; a base position before the offset
        // gives a negative value.
        return base.getPosition() - offset;
    }

    @Override
    public void setLength(long value) {
        base.setLength(value + offset);
    }

    @Override
    public void setPosition(long value) {
        base.setPosition(value + offset);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return base.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        base.write(buffer, offset, count);
    }

    /**
     * Origin 0 counts from the view start, 1 from the current position and any other value from
     * the end; each case becomes an absolute seek on the base.
     */
    @Override
    public long seek(long offset, int origin) {
        long target;
        switch (origin) {
            case 0:
                target = this.offset + offset;
                break;
            case 1:
                target = base.getPosition() + offset;
                break;
            default:
                target = base.getLength() + offset;
                break;
        }
        // The base result is shifted back: seek(20, 0) with offset 100 seeks the base to 120 and
        // returns 20.
        return base.seek(target, 0) - this.offset;
    }

    @Override
    public void flush() {
        base.flush();
    }
}
