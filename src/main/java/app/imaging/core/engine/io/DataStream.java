package app.imaging.core.engine.io;

/**
 * A stream of bytes with a length and a position that can be sought.
 */
public abstract class DataStream {
    public abstract boolean canRead();

    public abstract long getLength();

    /**
     * Moves the position by offset from the origin (0 start, 1 current, 2 end) and returns the
     * new position.
     */
    public abstract long seek(long offset, int origin);

    public abstract void close();
}
