/*
 * Creates growable byte buffers that live in memory or in temporary files, chosen by a static
 * allocation policy. A static registry holds every live buffer, so memory and disk usage can be
 * summed on demand. createBuffer picks the storage through allocate, which in automatic mode falls
 * back from memory to disk. Each buffer is a TrackedBuffer that calls ensureRoom before any write
 * or resize that grows it, and ensureRoom may move an in-memory buffer to disk in place. A limit
 * of zero means unlimited, and disposing a buffer removes it from the registry.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.internal.common.files.FileStreams;
import app.geo.layer.imaging.internal.common.files.PathUtils;
import app.geo.layer.imaging.internal.common.util.Ids;
import app.geo.layer.imaging.internal.common.util.MathUtil;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;

/**
 * <p>
 *     Allocates buffers and decides whether in-memory or disk-based.
 * </p>
 * <p>
 *     Allocation policy: 0 = automatic, 1 = disk only, 2 = memory only.
 *     Storage type of a tracked buffer: 0 = memory, 1 = disk.
 * </p>
 */
public class BufferManager
{
    /**
     * Maximum total bytes across disk buffers; zero turns off the disk check in both
     * createDiskBuffer and ensureRoom.
     */
    private static int diskLimit;

    /**
     * When false, ensureRoom checks nothing, so growing writes never spill or fail; allocate and
     * createDiskBuffer still check their own limits regardless.
     */
    private static boolean limitEnabled;

    /**
     * Maximum total bytes across in-memory buffers; zero means unlimited.
     */
    private static int memoryLimit;

    /**
     * Read by createBuffer on every call, so a change affects only later allocations.
     */
    private static int policy;

    /**
     * Registry of live buffers; the usage totals are linear scans over it, and entries leave it
     * only through TrackedBuffer disposal.
     */
    private static final ResizableList<TrackedBuffer> buffers = new ResizableList<>();
    /**
     * Directory in which createDiskBuffer creates its temporary files.
     */
    private static String tempDir = PathUtils.tempDirectory();

    /**
     * <p>
     *     Adjust allocations, and makes sure within memory or disk limit.
     * </p>
     */
    private static void ensureRoom(
        TrackedBuffer buffer,
        long new_size)
    {
        // Make size delta
        final long delta;
        // The delta is measured against the tracked length, not the delegate's, so it is exactly
        // the growth not yet counted in the usage totals; for example, tracked 100 and new size
        // 150 give a delta of 50.
        delta = new_size - buffer.getLength();
        if (!limitEnabled)
        {
            return;
        }

        // Shrinking or same-size requests never need room, so only growth is checked.
        if (delta <= 0L)
        {
            return;
        }

        // A memory buffer over the limit is spilled to disk instead of failing, while a disk
        // buffer has no fallback and fails below.
        if (buffer.getStorageType() == 0)
        {
            // Check the memory limit.
            if (getMemoryLimit() != 0 &&
                getMemoryUsage() + delta >
                    getMemoryLimit())
            {
                // Out of memory.

                // Move the buffer to disk.
                ByteSource diskbuf;
                // The file is sized to the current content only; the growth is applied afterwards
                // by the caller's write or setLength on the new delegate.
                diskbuf = BufferManager.createDiskBuffer(buffer.length());
                try
                {
                    final int bufsize;
                    byte[] buffer2;

                    long oldPos;
                    // The caller's pending write depends on the current position, so it is saved
                    // here and restored on the disk stream after the swap.
                    oldPos = buffer.position();

                    buffer.seek(0L, 0);

                    long ptr;
                    ptr = buffer.length();

                    // The copy chunk is at most 4096 bytes, and zero for an empty buffer, in which
                    // case the loop does not run; for example, 10000 bytes copy as 4096, 4096 and
                    // 1808.
                    bufsize = (int)MathUtil.min(4096, ptr);
                    buffer2 = new byte[bufsize];

                    // Copy from memory to disk.
                    while (ptr > 0)
                    {
                        int granted;
                        granted = buffer.read(
                            buffer2, 0, MathUtil.min(buffer2.length, (int)ptr));
                        // A non-positive read means there is no more data, which ends the copy
                        // instead of looping forever.
                        if (granted <= 0)
                        {
                            break;
                        }

                        diskbuf.write(buffer2, 0, granted);
                        ptr -= granted;
                    }

                    diskbuf.setPosition(0L);
                    // replaceDelegate disposes the memory stream and marks the buffer as disk
                    // storage, so from then on its length counts toward disk usage instead of
                    // memory.
                    buffer.replaceDelegate(diskbuf, 1);
                    diskbuf.setPosition(oldPos);
                }
                catch (Throwable ex)
                {
                    // The temporary stream is disposed before the failure propagates, so a failed
                    // copy does not leave the file open.
                    diskbuf.dispose();
                    throw ex;
                }
            }
        }
        else
        {
            // Disk storage type, check disk limit.
            if (diskLimit != 0 &&
                getDiskUsage() + delta > diskLimit)
            {
                // Disk growth has no fallback, so the write or resize is refused before the
                // delegate changes.
                throw new OutOfMemoryError(StringUtil2.format(
                    "Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.",
                    delta));
            }
        }
    }

    public static OffsetStream createBuffer(long len)
    {
        // Uses the current static policy; allocate handles each policy value.
        return allocate(len, policy);
    }

    /** Creates an on-disk buffer. */
    public static ByteSource createDiskBuffer(long len)
    {
        // Only tracked disk buffers are counted; the stream returned here is not registered, so it
        // is counted only once it is wrapped in a TrackedBuffer or passed to replaceDelegate.
        if (diskLimit != 0 &&
            getDiskUsage() + len > diskLimit)
        {
            throw new OutOfMemoryError(
                StringUtil2.format(
                    "Cannot allocate {0} bytes on disk as upper limit has reached.",
                    len));
        }

        // Retries with a fresh id until the generated file name does not already exist, so an
        // existing file is never reopened.
        while (true)
        {
            ByteSource stream;
            stream = null;
            try
            {
                String filename;
                filename = PathUtils.join(
                    tempDir,
                    StringUtil2.concat(Ids.next().toString(), ".tmp"));
                if (!FileStreams.exists(filename))
                {
                    stream = FileStreams.open(filename);
                    stream.setLength(len);
                    return stream;
                }
            }
            catch (RuntimeException ex)
            {
                // A stream that was opened but failed in setLength is disposed before rethrowing,
                // so the file is not left open.
                if (stream != null)
                {
                    stream.dispose();
                }
                throw ex;
            }
        }
    }

    private static OffsetStream allocate(
        long len,
        int policy)
    {
        TrackedBuffer obj;
        obj = null;

        // Policies 0 and 2 try memory first; policy 2 fails if memory cannot be used, while policy
        // 0 leaves obj null so that the disk branch below runs.
        if (policy == 2 || policy == 0)
        {
            // For example, with limit 1000, usage 900 and len 200, the total 1100 exceeds 1000, so
            // memory is refused.
            if (memoryLimit != 0 && BufferManager.getMemoryUsage() + len > memoryLimit)
            {
                if (policy == 2)
                {
                    throw new OutOfMemoryError(StringUtil2.format(
                        "Cannot allocate {0} bytes in-memory as upper limit has reached.",
                        len));
                }
                else
                {
                    // Auto mode, silently mute error and switch
                }
            }
            else
            {
                TrackedBuffer buf;
                buf = null;
                try
                {
                    buf = new TrackedBuffer(new ParsedSegments(), 0);
                    // setLength runs ensureRoom before the buffer joins the registry, so the
                    // buffer's own size is not yet part of the usage totals.
                    buf.setLength(len);
                    buffers.append(buf);
                    obj = buf;
                }
                catch (Throwable ex)
                {
                    // Disposal removes the buffer from the registry whether or not it was
                    // appended, and obj stays null, so auto mode falls back to disk.
                    if (buf != null)
                    {
                        buf.dispose();
                    }
                    else
                    {
                        obj = buf;
                    }

                    // Only the memory-only policy propagates the failure; throwables that are
                    // neither runtime exceptions nor errors become OutOfMemoryError, because the
                    // method declares no checked exceptions.
                    if (policy == 2)
                    {
                        // Memory-only policy, rethrow the failure.
                        if (ex instanceof RuntimeException)
                        {
                            throw (RuntimeException)ex;
                        }
                        else if (ex instanceof Error)
                        {
                            throw (Error)ex;
                        }
                        else
                        {
                            throw new OutOfMemoryError(ex.getMessage());
                        }
                    }
                }
            }
        }

        // Reached for the disk-only policy, or in auto mode when memory was refused or its
        // allocation failed.
        if (obj == null && (policy == 1 || policy == 0))
        {
            ByteSource diskbuf;
            // The disk limit is enforced in this call, and its error propagates to the caller.
            diskbuf = createDiskBuffer(len);

            TrackedBuffer buf;
            buf = null;
            try
            {
                buf = new TrackedBuffer(diskbuf, 1);
                buffers.append(buf);
                obj = buf;
            }
            catch (Throwable ex)
            {
                if (buf != null)
                {
                    buf.dispose();
                }
                // The raw file stream is disposed as well, so the file is closed even when the
                // wrapper was never constructed.
                diskbuf.dispose();
                if (ex instanceof RuntimeException)
                {
                    throw (RuntimeException)ex;
                }
                else if (ex instanceof Error)
                {
                    throw (Error)ex;
                }
                else
                {
                    throw new OutOfMemoryError(ex.getMessage());
                }
            }
        }

        return new OffsetStream(obj, true);
    }

    public static int getMemoryLimit()
    {
        return memoryLimit;
    }

    public static void setMemoryLimit(int value)
    {
        memoryLimit = value;
    }

    public static void setDiskLimit(int value)
    {
        diskLimit = value;
    }

    public static void setLimitEnabled(boolean value)
    {
        limitEnabled = value;
    }

    /** Gets total memory used for this app. */
    public static long getMemoryUsage()
    {
        // Sums the tracked lengths of memory-type buffers; a buffer spilled to disk stops counting
        // here once replaceDelegate has run.
        long max, inc;
        max = 0L;
        for (TrackedBuffer buffer : buffers)
        {
            if (buffer.getStorageType() == 0)
            {
                inc = buffer.getLength();
                max += inc;
            }
        }

        return max;
    }

    public static int getPolicy()
    {
        return policy;
    }

    public static void setPolicy(int value)
    {
        policy = value;
    }

    /** Gets total disk used for this app. */
    public static long getDiskUsage()
    {
        // Same scan as getMemoryUsage, but over storage type 1.
        long max, inc;
        max = 0L;
        for (TrackedBuffer buffer : buffers)
        {
            if (buffer.getStorageType() == 1)
            {
                inc = buffer.getLength();
                max += inc;
            }
        }

        return max;
    }

    /** <p> Holds a tracked resizable stream buffer. </p> */
    static final class TrackedBuffer extends ByteSource
    {
        /** Stream. */
        private ByteSource delegate;

        /** Storage type. */
        private int storageType;

        /** Tracked length. */
        private long knownSize;

        /**
         * <p> To store content in-memory, or spill to the disk. </p>
         */
        public TrackedBuffer(
            final ByteSource stream,
            final int storageType)
        {
            // knownSize starts at the stream's current length, so a stream that already holds
            // content is counted in full.
            this.delegate = stream;
            this.storageType = storageType;
            this.knownSize = stream.length();
        }

        /**
         * <p> Flushes the underlying stream. </p>
         */
        @Override
        public final void flush()
        {
            delegate.flush();
        }

        /**
         * <p> Whether the content can be written or not. </p>
         */
        @Override
        public final boolean isWritable()
        {
            return delegate.isWritable();
        }

        /**
         * <p> Sets the new buffer and marks it as disk storage. </p>
         */
        public final void replaceDelegate(
            final ByteSource stream,
            final int storageType)
        {
            // The old delegate is disposed before the swap, and the storage type always becomes 1,
            // which the spill in ensureRoom relies on.
            delegate.dispose();
            delegate = stream;
            this.storageType = 1;
        }

        /**
         * <p> Gets the storage type. </p>
         */
        public final int getStorageType()
        {
            return storageType;
        }

        /**
         * <p> Gets the size of the content. </p>
         */
        @Override
        public final long length()
        {
            return delegate.length();
        }

        /**
         * <p> Writes the given bytes. </p>
         */
        @Override
        public final void write(
            final byte[] b,
            final int offset,
            final int count)
        {
            final int filteredCount;
            final long newSize;

            // Invalid arguments count as zero bytes so that they reserve no room; the delegate
            // still receives the original arguments.
            filteredCount = b == null || offset < 0 || count < 0 || offset + count > b.length
                ? 0 : count;

            // Writes inside the existing content do not grow it; for example, position 90, length
            // 100 and count 20 give 110, a growth of 10, while position 10 with count 20 gives
            // 100, no growth.
            newSize = MathUtil.max(position() + filteredCount, length());

            // Room must be ensured first because ensureRoom may swap the delegate to disk;
            // knownSize changes only after the delegate's write returns.
            BufferManager.ensureRoom(this, newSize);
            delegate.write(b, offset, count);
            knownSize = newSize;
        }

        /**
         * <p> Adjusts the position of reading or writing. </p>
         */
        @Override
        public final long seek(
            long offset,
            int origin)
        {
            return delegate.seek(offset, origin);
        }

        /**
         * <p> Whether the content can be read or not. </p>
         */
        @Override
        public final boolean isReadable()
        {
            return delegate.isReadable();
        }

        /**
         * <p> Writes a single byte. </p>
         */
        @Override
        public final void writeByte(byte value)
        {
            long newPos;
            // For example, at position 100 with length 100 this is 101; inside existing content it
            // stays equal to the length.
            newPos = MathUtil.max(position() + 1, length());

            BufferManager.ensureRoom(this, newPos);
            delegate.writeByte(value);
            knownSize = newPos;
        }

        /**
         * <p> Reads the content. </p>
         */
        @Override
        public final int read(
            final byte[] b,
            final int offset,
            final int count)
        {
            return delegate.read(b, offset, count);
        }

        /**
         * <p> Gets the position of reading or writing. </p>
         */
        @Override
        public final long position()
        {
            return delegate.position();
        }

        @Override
        public final boolean isAtEnd()
        {
            return delegate.isAtEnd();
        }

        /**
         * <p> Closes the underlying stream. </p>
         */
        @Override
        protected final void disposeInternal(boolean disposing)
        {
            if (disposing)
            {
                try
                {
                    delegate.dispose();
                }
                finally
                {
                    // Removal is in finally, so even when the delegate's dispose throws, the
                    // buffer stops counting toward usage.
                    buffers.removeValue(this);
                }
            }
            super.disposeInternal(disposing);
        }

        @Override
        public final void setPosition(long position)
        {
            delegate.setPosition(position);
        }

        /**
         * <p> Sets the size of the content. </p>
         */
        @Override
        public final void setLength(long length)
        {
            // Compared with the delegate's actual length, so a resize that changes nothing skips
            // the limit check.
            if (length == delegate.length())
            {
                return;
            }

            BufferManager.ensureRoom(this, length);
            delegate.setLength(length);
            // Shrinking lowers knownSize too, which frees quota in the usage totals.
            knownSize = length;
        }

        /**
         * <p> Gets the tracked length of the content. </p>
         */
        public final long getLength()
        {
            return knownSize;
        }
    }
}
