/*
 * Base for documents that can be saved back to their source stream or written to another stream,
 * with subclasses supplying the serialization through writeToStream, flush and isDirty. writeTo
 * wraps the target in a pooled RefCountedStream, runs writeToStream under that wrapper's sync
 * root, then notifies the static tracker and callback, and finally releases the wrapper. save
 * needs a source set through setSource and rewrites it, either in place or through an in-memory
 * buffer depending on isFileBacked. enterOperation and releaseOperation coordinate callers through
 * flags and ManualResetEvents, waiting at most five seconds before logging a warning and going
 * ahead anyway.
 */
package app.geo.layer.imaging.core;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.runtime.io.ByteSourceOutputStream;
import app.geo.layer.imaging.internal.common.streams.RefCountedStream;
import app.geo.layer.imaging.internal.runtime.streams.SaveCallback;
import app.geo.layer.imaging.internal.runtime.streams.StreamPool;
import app.geo.layer.imaging.internal.runtime.streams.StreamTracker;
import app.geo.layer.imaging.internal.runtime.tasks.TaskRunner;
import app.geo.layer.imaging.internal.runtime.util.Logger;
import app.geo.layer.imaging.internal.common.math.MathUtils;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.errors.StreamReadException;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;
import app.geo.layer.imaging.meta.ValueProvider;
import app.geo.layer.imaging.threading.ManualResetEvent;

public abstract class ManagedDocument extends DisposableObject {
    public static final ValueProvider<StreamTracker> pointPool;
    public static final ValueProvider<SaveCallback> trackerPool;
    static final Object staticLock;
    /**
     * Read but not assigned by the code here; notifyListeners copies each into a local once and
     * skips it when null.
     */
    static StreamTracker globalTracker;
    static SaveCallback globalCallback;

    public OffsetStream getSource() {
        return this.source;
    }

    /**
     * Null throws and setting the current source again does nothing; otherwise the old stream is
     * released to the pool, and the finally block assigns the new one even if that release throws.
     */
    public void setSource(OffsetStream value) {
        if (value == null) {
            throw new ImageException("value");
        } else if (value == this.source) {
        } else {
           OffsetStream target = this.source;
            try {
                StreamPool.releaseStream(target);
            } finally {
                this.source = value;
            }
        }
    }

    protected final Object mutex = new Object();
    final ManualResetEvent mutuallyExclusiveEvent = new ManualResetEvent(true);
    final ManualResetEvent notRunningEvent = new ManualResetEvent(true);
    final AtomicInteger activeOperations = new AtomicInteger(0);
    final Object operationLock = new Object();
    private OffsetStream source;
    protected long position;
    boolean nonExclusiveRunning = false;
    private boolean trackingDisabled = false;
    private boolean mutuallyExclusiveRunning = false;

    protected ManagedDocument() {
    }

    public boolean isFileBacked() {
        return false;
    }

    /**
     * getOrCreate hands out a pooled wrapper, so the finally block must release it; the answer is
     * true only when the current source maps to that very wrapper object.
     */
    final boolean isSourceOf(ByteSource stream) {
        this.verifyNotDisposed();
        RefCountedStream wrapper = RefCountedStream.getOrCreate(stream);

        boolean result;
        try {
            synchronized (wrapper.getSyncRoot()) {
                RefCountedStream[] found = {null};
                boolean b = RefCountedStream.findWrapper(this.source, found);
                RefCountedStream toWrapper = found[0];
                boolean res = false;
                if (b) {
                    res = wrapper == toWrapper;
                }
                result = res;
            }
        } finally {
            StreamPool.getInstance().release(wrapper);
        }

        return result;
    }

    /**
     * When the given stream wraps the current source and isDirty reports false, flush runs with
     * the stream position saved and restored, so the caller's read or write position is kept.
     */
    final void syncPosition(ByteSource stream) {
        this.verifyNotDisposed();
        RefCountedStream wrapper = RefCountedStream.getOrCreate(stream);

        try {
            synchronized (wrapper.getSyncRoot()) {
                RefCountedStream[] found = {null};
                boolean b = RefCountedStream.findWrapper(this.source, found);
                RefCountedStream fromWrapper = found[0];
                if (b && this.source != null && wrapper == fromWrapper && !isDirty()) {
                    long pos = wrapper.getPosition();
                    flush();
                    wrapper.setPosition(pos);
                }
            }
        } finally {
            StreamPool.getInstance().release(wrapper);
        }
    }

    /**
     * Always truncates and rewrites the whole source, because rewriteSource is given true.
     */
    public void save() {
        this.verifyNotDisposed();
        if (this.source == null) {
            throw new ParseException("Cannot perform save operation when underlying stream is not defined.");
        } else {
            this.rewriteSource(true);
        }
    }

    /**
     * An adapter over a ByteSource is written to directly; any other OutputStream is filled by a
     * SaveToStreamAction run through TaskRunner.
     */
    public void readFrom(final OutputStream is) {
        if (is instanceof ByteSourceOutputStream) {
            writeTo(((ByteSourceOutputStream) is).getSource());
        } else {
            TaskRunner.run(new SaveToStreamAction(this, is, this));
        }
    }

    public void writeTo(final ByteSource stream) {
        this.verifyNotDisposed();
        RefCountedStream wrapper = RefCountedStream.getOrCreate(stream);

        try {
            synchronized (wrapper.getSyncRoot()) {
                OffsetStream toWrapper = this.source;
                RefCountedStream[] found = {null};
                // Unlike isSourceOf, this matches on the inner stream, so a separate wrapper
                // around the same underlying stream still counts as the source.
                if (toWrapper != null && RefCountedStream.findWrapper(toWrapper, found) && wrapper.getInnerStream() == found[0].getInnerStream() && !isDirty()) {
                    long pos = wrapper.getPosition();
                    flush();
                    wrapper.setPosition(pos);
                }

                // Listeners are notified only after the content is written, while the sync root is
                // still held.
                writeToStream(wrapper);
                notifyListeners(wrapper);
            }
        } finally {
            StreamPool.getInstance().release(wrapper);
        }
    }

    public void setTrackingDisabled(boolean value) {
        this.trackingDisabled = value;
    }

    /**
     * The source goes back to the pool before base disposal runs.
     */
    @Override
    protected void disposeInternal() {
        StreamPool.releaseStream(this.source);
        super.disposeInternal();
    }

    public abstract void flush();

    /**
     * Does nothing while tracking is disabled; the tracker and the callback are each skipped when
     * null.
     */
    public void notifyListeners(ByteSource stream) {
        if (!this.trackingDisabled) {
            StreamTracker stt = globalTracker;
            if (stt != null) {
                // The tracker receives the position in a one-element array and can change it; the
                // new value is copied back into position.
                long[] posRef = new long[]{this.position};
                stt.track(posRef, stream);
                this.position = posRef[0];
            }
            SaveCallback ms = globalCallback;
            if (ms != null) {
                ms.onSaved();
            }
        }

    }

    public abstract boolean isDirty();

    /**
     * The file-backed path writes straight into the source's base stream. The other path first
     * writes the whole document into a ParsedSegments buffer, so output is complete before the
     * source is truncated, and then copies the buffer back.
     */
    private void rewriteSource(boolean disposeOld) {
        if (isFileBacked()) {
            synchronized(this.source.duplicate()){
                if (!isDirty()) {
                    long pos = this.source.getBaseStream().getPosition();
                    flush();
                    this.source.getBaseStream().setPosition(pos);
                }

                // true empties the source and resets its position; false leaves the content and
                // moves by seekFrom(0, 2) before writing.
                if (disposeOld) {
                    this.source.setLength(0L);
                    this.source.resetPosition();
                } else {
                    this.source.seekFrom(0L, 2);
                }

                writeTo(this.source.getBaseStream());

            }

        } else {
            synchronized(this.source.duplicate()){
                ParsedSegments ms = new ParsedSegments();
                try {
                    if (!isDirty()) {
                        long posx = this.source.getBaseStream().getPosition();
                        flush();
                        this.source.getBaseStream().setPosition(posx);
                    }

                    writeTo(ms);

                    if (disposeOld) {
                        this.source.setLength(0L);
                        this.source.resetPosition();
                    } else {
                        this.source.seekFrom(0L, 2);
                    }

                    // Copy the buffered output back into the source in 1 MiB chunks
                    long copyCount = ms.getLength();
                    // Copies in chunks of at most 1 MiB; for example 2.5 MiB (2621440 bytes) takes
                    // three reads of 1048576, 1048576 and 524288 bytes.
                    byte[] buffer = new byte[1048576];

                    ms.setPosition(0L);

                    while (copyCount > 0L) {
                        int bufferSize = (int) MathUtils.min(copyCount, 1048576L);
                        int versions = ms.read(buffer, 0, bufferSize);

                        // A short read from the buffer aborts the copy with StreamReadException,
                        // and the source keeps only the chunks written so far.
                        if (versions != bufferSize) {
                            throw new StreamReadException(StringUtil2.format("Failed to read {0} bytes from stream. Only {1} were read", bufferSize, versions));
                        } else {
                            this.source.write(buffer, 0, versions);
                            copyCount -= (long) versions;
                        }
                    }
                } finally {
                    // The buffer is disposed even when writing or copying throws.
                    ms.dispose();
                }

            }

        }
    }

    protected abstract void writeToStream(ByteSource stream);

    /**
     * Must be paired with endOperation, which clears the same flag and signals the waiters.
     */
    protected final void beginOperation() {
        this.enterOperation(false);
    }

    /**
     * Waits are bounded at 5000 ms; on timeout only a warning is logged and the caller still marks
     * itself as running, so exclusion holds only within that limit.
     */
    protected final void enterOperation(boolean nonExclusive) {
        // Skipped while a non-exclusive operation is already running.
        if (!this.nonExclusiveRunning && !this.notRunningEvent.waitOne(5000)) {
            Logger.warn("Timeout is reached for NonMutuallyExclusiveOperationIsNotRunningEvent");
        }

        // operationLock stays held during the wait; releaseOperation does not take it, so it can
        // still signal the event.
        synchronized (this.operationLock) {
            if (!this.mutuallyExclusiveRunning) {
                this.mutuallyExclusiveRunning = true;
                this.mutuallyExclusiveEvent.reset();
            } else {
                if (!this.nonExclusiveRunning && !this.mutuallyExclusiveEvent.waitOne(5000)) {
                    Logger.warn("Timeout is reached for MutuallyExclusiveOperationIsNotRunningEvent");
                }

                this.mutuallyExclusiveRunning = true;
            }
        }

        if (nonExclusive && !this.nonExclusiveRunning) {
            this.nonExclusiveRunning = true;
        }

    }

    protected final void endOperation() {
        this.releaseOperation(false);
    }

    /**
     * Passing true also clears nonExclusiveRunning. Setting the event wakes any caller waiting in
     * enterOperation.
     */
    protected final void releaseOperation(boolean nonExclusive) {
        if (nonExclusive) {
            this.nonExclusiveRunning = false;
        }

        this.mutuallyExclusiveRunning = false;
        this.mutuallyExclusiveEvent.set();
    }

    static {
        pointPool = new StreamTrackerProvider();
        trackerPool = new SaveCallbackProvider();
        staticLock = new Object();
    }

}
