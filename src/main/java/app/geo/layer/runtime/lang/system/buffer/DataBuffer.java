package app.geo.layer.runtime.lang.system.buffer;

/**
 * A stream of bytes with a position and a length, that can be read, written and sought.
 */
public abstract class DataBuffer {
    public abstract boolean canWrite();

    public abstract void flush();

    public abstract long position();

    public abstract boolean readable();

    public abstract long length();

    public abstract void setLength(long length);

    public abstract boolean writable();

    /**
     * Moves the position by offset from the origin seekType (0 start, 1 current, 2 end) and
     * returns the new position.
     */
    public abstract long seek(long offset, int seekType);

    public abstract void setPosition(long position);

    public abstract void write(byte[] bytes, int offset, int count);

    public abstract int read(byte[] bytes, int offset, int count);
}
