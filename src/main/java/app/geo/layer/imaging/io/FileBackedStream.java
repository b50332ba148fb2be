/*
 * Implements ByteSource over a RandomAccessFile opened in the constructor and held open until
 * dispose closes it. Each operation maps to one RandomAccessFile call, and every IOException is
 * rethrown as UncheckedIOException. Position and length are read from the file each time, so the
 * only state kept is the handle, the name and the writable flag.
 */
package app.geo.layer.imaging.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/** A stream over a file. */
public class FileBackedStream extends ByteSource {
    private final String fileName;
    private final RandomAccessFile file;
    private final boolean writable;

    /** Opens the file for reading, or for reading and writing. */
    public FileBackedStream(String fileName, boolean writable) {
        this.fileName = fileName;
        this.writable = writable;
        try {
            // Mode "r" fails when the file does not exist; "rw" creates it.
            this.file = new RandomAccessFile(fileName, writable ? "rw" : "r");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    /**
     * Reports the opening mode; a write to a file opened with "r" throws from RandomAccessFile.
     */
    @Override
    public boolean canWrite() {
        return writable;
    }

    @Override
    public long getLength() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void setLength(long value) {
        try {
            file.setLength(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long getPosition() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void setPosition(long value) {
        try {
            file.seek(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            int n = file.read(buffer, offset, count);
            // RandomAccessFile returns -1 at the end; ByteSource's read returns 0 there, which
            // readByte and toInputStream rely on.
            return n < 0 ? 0 : n;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            file.write(buffer, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long seek(long offset, int origin) {
        // Origin 0 is the start, 1 the current position and any other value the end; for example
        // seek(-4, 2) on a 100-byte file moves to 96. A negative result makes
        // RandomAccessFile.seek throw.
        long base = origin == 0 ? 0 : origin == 1 ? getPosition() : getLength();
        setPosition(base + offset);
        return getPosition();
    }

    /**
     * Nothing to do: RandomAccessFile keeps no write buffer of its own in Java.
     */
    @Override
    public void flush() {
    }

    /**
     * Overrides dispose(boolean) rather than disposeInternal, so close and dispose both close the
     * file whatever the flag.
     */
    @Override
    protected void dispose(boolean disposing) {
        try {
            file.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
