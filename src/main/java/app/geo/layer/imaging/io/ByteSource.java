package app.geo.layer.imaging.io;

import app.geo.layer.imaging.async.AsyncCallback;
import app.geo.layer.imaging.async.AsyncResult;

import java.io.InputStream;

/** A stream of bytes that may be read, written and sought. Origins for seek: 0 begin, 1 current, 2 end. */
public abstract class ByteSource {

    /*
     * Subclasses name their accessors in one of two ways (canRead or isReadable, getLength or
     * length, ...); each pair below defaults to the other, so a subclass overrides one of each.
     */

    public boolean canRead() {
        return isReadable();
    }

    public boolean isReadable() {
        return canRead();
    }

    public boolean canWrite() {
        return isWritable();
    }

    public boolean isWritable() {
        return canWrite();
    }

    public long getLength() {
        return length();
    }

    public long length() {
        return getLength();
    }

    public long getPosition() {
        return position();
    }

    public long position() {
        return getPosition();
    }

    /** True unless a subclass says otherwise: every stream implements seek. */
    public boolean canSeek() {
        return true;
    }

    public boolean isAtEnd() {
        return getPosition() >= getLength();
    }

    public abstract void setLength(long value);

    public abstract void setPosition(long value);

    /** Reads up to count bytes; returns the number read, 0 at the end of the stream. */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract long seek(long offset, int origin);

    public abstract void flush();

    public final void seekTo(long position) {
        seek(position, 0);
    }

    public final void seek(long position) {
        seek(position, 0);
    }

    /** The next byte as 0..255, or -1 at the end of the stream. */
    public int readByte() {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
    }

    public final int readOne() {
        return readByte();
    }

    public void writeByte(byte value) {
        write(new byte[] {value}, 0, 1);
    }

    /** Reads at once and reports the result through the callback. */
    public AsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        AsyncResult result = new AsyncResult(state, read(buffer, offset, count));
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    public int endRead(AsyncResult result) {
        return result.getCount();
    }

    /** Writes at once and reports the result through the callback. */
    public AsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        write(buffer, offset, count);
        AsyncResult result = new AsyncResult(state, count);
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    public void endWrite(AsyncResult result) {
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        disposeInternal(disposing);
    }

    protected void disposeInternal(boolean disposing) {
    }

    /** An InputStream reading the given stream from its current position. */
    public static InputStream toInputStream(final ByteSource source) {
        return new InputStream() {
            @Override
            public int read() {
                return source.readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                int n = source.read(b, off, len);
                return n <= 0 ? -1 : n;
            }
        };
    }
}
