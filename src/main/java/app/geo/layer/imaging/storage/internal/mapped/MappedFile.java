/*
 * Backs image storage with a scratch file, memory-mapped read-write through NIO. The constructor
 * only resolves and creates the directory and fixes the file path; the file is opened and mapped
 * on the first createAccessor or createTypedAccessor call, and the returned accessors map regions
 * through mapRegion. The RandomAccessFile sits in an AtomicReference shared by openFile, setSize,
 * mapRegion and release.
 */
package app.geo.layer.imaging.storage.internal.mapped;

import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.storage.internal.errors.system.DisposedException;
import app.geo.layer.imaging.storage.internal.io.DirectoryUtils;
import app.geo.layer.imaging.internal.common.files.FileUtils;
import app.geo.layer.imaging.internal.common.files.PathUtils;
import app.geo.layer.imaging.core.BufferKey;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.util.concurrent.atomic.AtomicReference;

public class MappedFile extends ImageReader {
    public static int chunkSize = 65536;
    private ByteBuffer buffer;
    private final String path;
    private long size;
    private AtomicReference<RandomAccessFile> fileRef;

    public MappedFile(String requestedPath, long dataSize) {
        File fileHandle;
        this.fileRef = new AtomicReference<>(null);

        // No directory given: use the temp directory, or the working directory's parent as a last resort
        if (StringUtil2.isNullOrEmpty(requestedPath)) {
            String primaryTempPath = PathUtils.getTempPath();
            if (StringUtil2.isNullOrEmpty(primaryTempPath)) primaryTempPath = System.getenv("temp");
            if (StringUtil2.isNullOrEmpty(primaryTempPath)) {
                fileHandle = new File(".");
                requestedPath = fileHandle.getAbsoluteFile().getParent();
            } else {
                fileHandle = new File(primaryTempPath);
                requestedPath = fileHandle.getAbsolutePath();
            }
        } else if (!PathUtils.isAbsolute(requestedPath)) {
            fileHandle = new File(requestedPath);
            requestedPath = fileHandle.getAbsolutePath();
        }
        // A missing directory is created here; an invalid path becomes ImagingException code 1,
        // and any other failure is rewrapped.
        if (!DirectoryUtils.exists(requestedPath)) {
            try {
                DirectoryUtils.create(requestedPath);
            } catch (app.geo.layer.imaging.storage.internal.errors.io.InvalidPathException invalidEx) {
                throw new app.geo.layer.imaging.exceptions.ImagingException(1, StringUtil2.format("The following path is invalid: \"{0}\"", requestedPath), invalidEx);
            } catch (Throwable unexpected) {
                throw app.geo.layer.imaging.exceptions.ImagingException.wrap(unexpected);
            }
        }
        // Each instance gets its own uniquely named backing file
        this.path = PathUtils.combine(requestedPath, BufferKey.generate().toString());
        // Only the size is recorded; no file exists on disk until an accessor is requested.
        this.size = dataSize;
    }

    /**
     * Maps the file at the current size before publishing the new handle, then closes any handle
     * it replaced; if mapping fails, the new handle is closed, the reference cleared and the error
     * rethrown.
     */
    private void openFile() {
        RandomAccessFile raf;
        try {
            raf = new RandomAccessFile(this.path, "rw");
        } catch (FileNotFoundException noFile) {
            translateError(noFile);
            return;
        }
        try {
            this.buffer = this.mapBuffer(raf.getChannel(), this.size);
            RandomAccessFile prev = this.fileRef.getAndSet(raf);
            if (prev != null) {
                try {
                    prev.close();
                } catch (IOException eClose) {
                }
            }
        } catch (Throwable tErr) {
            try {
                raf.close();
            } catch (IOException eClose2) {
            }
            this.fileRef.set(null);
            throw tErr;
        }
    }

    /**
     * Maps from offset 0; in READ_WRITE mode NIO grows a shorter file to the requested length, so
     * a size of 65536 yields a 65536-byte file. translateError always throws, so a returned buffer
     * is never null.
     */
    private ByteBuffer mapBuffer(FileChannel channel, long length) {
        MappedByteBuffer mbb = null;
        try {
            // The length is treated as an unsigned 32-bit value
            mbb = channel.map(FileChannel.MapMode.READ_WRITE, 0L, length & 0xFFFFFFFFL);
        } catch (IOException | RuntimeException mapErr) {
            translateError(mapErr);
        }
        return mbb;
    }

    /**
     * Always throws: a non-readable or non-writable channel or a missing file becomes code 5 and
     * ImagingException code 4 naming the file's directory; anything else is wrapped as
     * DisposedException(-1).
     */
    private void translateError(Throwable cause) {
        int code;
        DisposedException de;
        if (cause instanceof NonReadableChannelException || cause instanceof NonWritableChannelException || cause instanceof FileNotFoundException) {
            code = 5;
        } else {
            code = -1;
        }
        de = new DisposedException(code);
        if (code == 5) {
            throw new app.geo.layer.imaging.exceptions.ImagingException(4,
                    StringUtil2.format("Access denied to directory \"{0}\"", PathUtils.getDirectoryName(this.path)), de);
        }
        throw app.geo.layer.imaging.exceptions.ImagingException.wrap(de);
    }

    /**
     * The size is stored even with no open file, so the next openFile maps the new length; an open
     * file is remapped at once.
     */
    public final void setSize(long newSize) {
        this.size = newSize;
        if (this.fileRef.get() == null) return;
        this.buffer = this.mapBuffer(this.fileRef.get().getChannel(), newSize);
    }

    /**
     * The file is opened on the first accessor request; later calls reuse the open handle.
     */
    public final MappedStore createAccessor(Class targetClass, int elementAlignment) {
        if (this.fileRef.get() == null) {
            this.openFile();
        }
        return new MappedRegionFile(targetClass, this, elementAlignment);
    }

    public final <T> MappedStore createTypedAccessor(Class elementClass, app.geo.layer.imaging.storage.internal.serialization.ByteOperations byteOps, long elementStride) {
        if (this.fileRef.get() == null) {
            this.openFile();
        }
        return new MappedFileOps<>(elementClass, this, byteOps, elementStride);
    }

    @Override
    protected final void release() {
        // getAndSet means a second release finds null and skips the close; the buffer is dropped
        // before closing.
        RandomAccessFile raf = this.fileRef.getAndSet(null);
        if (raf != null) {
            this.buffer = null;
            try {
                raf.close();
            } catch (IOException close) {
            }
            Thread.yield();
        }
        if (FileUtils.exists(this.path)) {
            File tmp = new File(this.path);
            // When immediate deletion fails, deletion is scheduled for JVM exit instead.
            if (!tmp.delete()) {
                Thread.yield();
                tmp.deleteOnExit();
            }
        }
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * Uses the same unsigned 32-bit length as mapBuffer and needs an open file: a null handle
     * fails inside the try and surfaces through translateError.
     */
    final ByteBuffer mapRegion(FileChannel.MapMode mode, long offset, long length) {
        MappedByteBuffer mbb = null;
        try {
            mbb = this.fileRef.get().getChannel().map(mode, offset, length & 0xFFFFFFFFL);
        } catch (IOException | RuntimeException mapErr) {
            translateError(mapErr);
        }
        return mbb;
    }
}
