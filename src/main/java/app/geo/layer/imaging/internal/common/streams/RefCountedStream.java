/*
 * Wraps a ByteSource with an atomic reference count, a lock shared with the wrapped stream, and a
 * retry path for streams found closed. Synchronous members check the wrapper's own closed flag and
 * forward to the wrapped stream. On a ClosedStreamException they call tryReopen, which reopens a
 * file-backed stream at its old position so the call can run again. The asynchronous begin/end
 * members forward without any retry. Callers pair addReference with release, and dispose closes
 * the wrapper only after release has brought the count to zero or below. Static helpers walk
 * through OffsetStream layers to find an existing wrapper, and StreamKey makes map keys that treat
 * file-backed streams with the same file name as equal.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.async.AsyncCallback;
import app.geo.layer.imaging.async.AsyncResult;
import app.geo.layer.imaging.internal.common.contracts.Releasable;
import app.geo.layer.imaging.internal.common.contracts.SyncRootOwner;
import app.geo.layer.imaging.internal.common.exceptions.ClosedStreamException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.files.FileStreamFactory;
import app.geo.layer.runtime.lang.system.globalization.Culture;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.FileBackedStream;
import app.geo.layer.imaging.core.OffsetStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link ByteSource} wrapper that keeps a reference count for the
 * wrapped stream.
 * <p>Calling {@link #dispose()} releases the wrapped stream only once
 * the reference count has dropped to 0 or less.</p>
 * <p>Operations that fail because the wrapped stream was closed are
 * retried after reopening the underlying file, when there is one.</p>
 */
    public final class RefCountedStream extends ByteSource implements Releasable, SyncRootOwner {
        /**
         * @param stream The stream to wrap.
         * @param viaWrapper Whether disposing the last reference also
         * disposes {@code stream}.
         */
        public RefCountedStream(ByteSource stream, boolean viaWrapper){
            // Null is rejected before any field is set, so a constructed wrapper always starts
            // with a non-null stream.
            if(stream == null){
                throw new ImageException("stream");
            }
            // The count starts at 1 for the creator, so a single release brings it to 0 and lets
            // the next dispose close the wrapper.
            _refCount = new AtomicInteger(1);
            _stream = stream;
            // Uses the wrapped stream's own lock when it has one, so this wrapper and that stream
            // synchronize on the same object. Otherwise the wrapped stream itself is used, so all
            // wrappers of one stream share it.
            this._lock = lockOf(stream, stream);
            this._viaWrapper = viaWrapper;
        }

        /**
         * Incremented by addReference and decremented by release; dispose reads it but never
         * changes it.
         */
        private final AtomicInteger _refCount;

        /**
         * Replaced by tryReopen with a newly opened file stream, and set to null by dispose when
         * the last reference goes, so it can be null after disposal.
         */
        private ByteSource _stream;

        /**
         * When set, the wrapped stream is disposed together with the last reference.
         */
        private final boolean _viaWrapper;

        /**
         * Set only in dispose, and only to true when the reference count is 0 or below; while
         * references remain it stays false.
         */
        private boolean _closed;

        /**
         * Set once tryReopen has opened a stream that this wrapper owns.
         */
        private boolean _reopened;

        /**
         * Checks the wrapper's own flag, not the wrapped stream; a closed wrapped stream shows up
         * instead as the ClosedStreamException that each retrying operation catches.
         */
        private void checkOpen()
        {
            if (_closed) {
                throw new ClosedStreamException(Culture.of(this).disposedMessage());
            }
        }

        /**
         * Fixed at construction; getSyncRoot falls back to it once _stream is null or no longer
         * provides a lock.
         */
        private final Object _lock;

        @Override
        public final Object getSyncRoot(){
            // Recomputed on each call, so after tryReopen swaps in a stream that has its own lock,
            // this returns that new lock rather than _lock; dispose synchronizes on whatever this
            // returns at that moment.
            return lockOf(_stream, _lock);
        }

        /**
         * Gets the lock of a stream that provides one, or {@code fallback} otherwise.
         */
        public static Object lockOf(ByteSource stream, Object fallback){
            // castOrNull yields null for a stream that does not implement SyncRootOwner, which
            // selects the fallback.
            SyncRootOwner lc = TypeUtils.castOrNull(stream, SyncRootOwner.class);
            return lc != null ? lc.getSyncRoot() : fallback;
        }

        /**
         * Without a SyncRootOwner, each call returns a different new Object, so two calls for the
         * same stream give locks that do not exclude each other.
         */
        public static Object lockOf(ByteSource stream){
            return lockOf(stream, new Object());
        }

        /**
         * Gets the reference-counted wrapper found in the stream or in the
         * streams it wraps, or obtains a new one from the reader.
         */
        public static RefCountedStream getOrCreate(ByteSource stream){
            // The walk unwraps OffsetStream layers one at a time and stops at the first stream
            // that is neither an offset layer nor a wrapper. Example: an OffsetStream over a
            // RefCountedStream returns that wrapper, while an OffsetStream over a plain file
            // stream ends the loop with wrapper still null.
            RefCountedStream wrapper = null;
            ByteSource current = stream;
            while (current != null) {
                if (TypeUtils.isInstanceOf(current, OffsetStream.class)) {
                    current = TypeUtils.castOrNull(current, OffsetStream.class).getBaseStream();
                    continue;
                }
                if (TypeUtils.isInstanceOf(current, RefCountedStream.class)) {
                    wrapper = (RefCountedStream) current;
                    break;
                }
                current = null;
            }
            // When no wrapper was found, the stream originally passed in, not the innermost one
            // reached, is handed to the reader's obtain.
            return wrapper == null ? ImageReader.getInstance().obtain(stream) : wrapper;
        }

        public final boolean isClosed(){
            return _closed;
        }

        /**
         * Gets the wrapped stream.
         */
        @Override
        public final ByteSource getInnerStream()
        {
            return _stream;
        }

        /**
         * Map key for a stream; for a FileBackedStream the hash and _key come from the file name,
         * so two distinct stream objects on the same file name hash alike and compare equal.
         */
        public static class StreamKey
        {
            StreamKey(ByteSource stream){
                if(stream == null){
                    throw new ImageException("stream");
                }
                _stream = stream;
                // The assignment inside the condition sets _key only for file-backed streams; for
                // any other stream _key stays null and the hash is the stream's own hashCode.
                _hash = stream instanceof FileBackedStream
                    ? (_key = ((FileBackedStream) stream).getFileName()).hashCode()
                    : stream.hashCode();
            }

            public final ByteSource _stream;
            String _key;
            private int _hash;

            @Override
            public boolean equals(Object obj) {
                StreamKey other;
                // Equal when both keys carry a non-null file name and the names match, otherwise
                // when the wrapped streams are equal. Example: two FileBackedStream keys with the
                // same name are equal, while a file-backed key compared with a plain-stream key
                // falls back to stream equality.
                return obj instanceof StreamKey
                    && (
                    (_key != null && ((other = (StreamKey)obj)._key != null)
                    && _key.equals(other._key)) || _stream.equals(((StreamKey)obj)._stream));
            }

            @Override
            public int hashCode(){
                return _hash;
            }
        }

        @Override
        protected final void finalize(){
            // On an already closed wrapper this passes false, and dispose then does nothing
            // because of its own closed check; otherwise it runs the full disposal, which still
            // closes only if the reference count is 0 or below.
            dispose(!_closed);
        }

        @Override
        public final boolean canSeek(){
            // Each pass re-checks the wrapper's closed flag; a ClosedStreamException from the
            // wrapped stream leads to tryReopen and another pass, and when reopening is not
            // possible the original exception is rethrown. The other synchronous members use the
            // same loop.
            while (true)
            {
                checkOpen();
                try {
                    return _stream.canSeek();
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final boolean canWrite()
        {
            while (true)
            {
                checkOpen();
                try {
                    return _stream.canWrite();
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final boolean canRead()
        {
            while (true)
            {
                checkOpen();
                try {
                    return _stream.canRead();
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final void flush()
        {
            while (true)
            {
                checkOpen();
                try {
                    _stream.flush();
                    return;
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final void write(byte[] array, int offset, int count)
        {
            // A retried write sends the whole range again to the reopened stream, starting at the
            // position tryReopen restored.
            while (true)
            {
                checkOpen();
                try {
                    _stream.write(array, offset, count);
                    return;
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final int read(byte[] array, int offset, int count)
        {
            while (true)
            {
                checkOpen();
                try {
                    // On a retry the read starts at the position recorded just before reopening,
                    // and the count returned is that of the new stream.
                    return _stream.read(array, offset, count);
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final void endWrite(AsyncResult asyncResult)
        {
            // The asynchronous members only check the closed flag and forward; a
            // ClosedStreamException from them is not caught and nothing is reopened.
            checkOpen();
            _stream.endWrite(asyncResult);
        }

        @Override
        public final void writeByte(byte value)
        {
            while (true)
            {
                checkOpen();
                try {
                    _stream.writeByte(value);
                    return;
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final AsyncResult beginRead(byte[] result,
                                          int offset, int length,
                                          AsyncCallback callback,
                                          Object state)
        {
            checkOpen();
            return _stream.beginRead(result, offset, length, callback, state);
        }

        @Override
        public final AsyncResult beginWrite(byte[] buffer,
                                          int offset, int length,
                                          AsyncCallback callback,
                                          Object state)
        {
            checkOpen();
            return _stream.beginWrite(buffer, offset, length, callback, state);
        }

        @Override
        public final int endRead(AsyncResult asyncResult)
        {
            checkOpen();
            return _stream.endRead(asyncResult);
        }

        @Override
        public final int readByte(){
            while (true)
            {
                checkOpen();
                try {
                    return _stream.readByte();
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final void setLength(long value){
            while (true)
            {
                checkOpen();
                try {
                    _stream.setLength(value);
                    return;
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final long getLength(){
            while (true)
            {
                checkOpen();
                try {
                    return _stream.getLength();
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final long getPosition()
        {
            while (true)
            {
                checkOpen();
                try {
                    return _stream.getPosition();
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final void setPosition(long value)
        {
            while (true)
            {
                checkOpen();
                try {
                    _stream.setPosition(value);
                    return;
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

        @Override
        public final long seek(long offset, int origin)
        {
            while (true)
            {
                checkOpen();
                try {
                    return _stream.seek(offset, origin);
                } catch (ClosedStreamException ex) {
                    if (!tryReopen()) {
                        throw ex;
                    }
                }
            }
        }

    /**
     * Runs under _lock and looks for a wrapper starting from this object; only a wrapped
     * FileBackedStream can be reopened, and any other stream gives false, so the callers' loops
     * rethrow. Example: a read that fails on a closed file stream at position 4096 gets a fresh
     * stream from FileStreamFactory set to 4096, and the read is tried again.
     */
    private boolean tryReopen(){
        synchronized (_lock){
            RefCountedStream[] wrapper = new RefCountedStream[1];
            if(findWrapper(this, wrapper)){
                // castOrNull yields null for a stream that is not file-backed, which leads to the
                // false result below.
                FileBackedStream st = TypeUtils.castOrNull(wrapper[0]._stream, FileBackedStream.class);
                if(st != null){
                    // The position is read before the old stream is disposed, so the new stream
                    // can resume there.
                    long position = st.getPosition();
                    // The old stream is closed only when this wrapper owns it, that is when it was
                    // told to dispose it or opened it in an earlier reopen.
                    if (_viaWrapper || _reopened) {
                        st.dispose();
                    }
                    // reopen the underlying file
                    _stream = FileStreamFactory.create(st.getFileName(), 3, 1, 1);
                    _stream.setPosition(position);
                    // Marks the new stream as owned, so dispose and later reopens close it even
                    // when _viaWrapper is false.
                    _reopened = true;
                    return true;
                }
            }
        }
        // Also reached when findWrapper finds no wrapper at all.
        return false;
    }

        /**
         * Finds the {@link RefCountedStream} in a stream or its wrapped
         * stream.
         * @param obj A stream to find the reference-counted stream.
         * @param wrapper The out parameter that receives the found instance
         * or null if no instance was found.
         * @return Whether an instance was found.
         */
        public static boolean findWrapper(Object obj, RefCountedStream[] wrapper) {
            // Same walk as getOrCreate: unwrap OffsetStream layers, stop at the first wrapper, and
            // give up at any other stream.
            while (obj != null) {
                if (TypeUtils.isInstanceOf(obj, OffsetStream.class)) {
                    obj = TypeUtils.castOrNull(obj, OffsetStream.class).getBaseStream();
                } else if (TypeUtils.isInstanceOf(obj, RefCountedStream.class)) {
                    wrapper[0] = (RefCountedStream)obj;
                    return true;
                } else {
                    obj = null;
                }
            }
            // Cleared on failure so the out slot never keeps a value from an earlier call.
            wrapper[0] = null;
            return false;
        }

        /**
         * Increments the reference count.
         * @return The new reference count.
         */
        public final int addReference(){
            // Atomic, so concurrent callers each get a distinct new count without taking the lock.
            return _refCount.incrementAndGet();
        }

        @Override
        public final void close(){
            // Same as dispose: it does not release a reference itself.
            dispose();
        }

        /**
         * Decrements the reference count.
         *
         * @return The new reference count.
         */
        public final int release(){
            // Does not dispose; the caller calls dispose afterwards, and only then does a count of
            // 0 or below close the wrapper. Example: count 1, addReference gives 2, release gives
            // 1 and dispose leaves the wrapper open; a second release gives 0 and the next dispose
            // closes it.
            return _refCount.decrementAndGet();
        }


        @Override
        public final void dispose(){
            dispose(true);
        }

        @Override
        protected final void dispose(boolean disposing){
            // Locks on getSyncRoot, which is the wrapped stream's lock when it has one, so
            // disposal excludes other code that synchronizes on that same object.
            synchronized (getSyncRoot()){
                if (!_closed) {
                    try {
                        if (disposing) {
                            // Java monitors are reentrant, so locking the same object again here
                            // adds no blocking.
                            synchronized (getSyncRoot()){
                                // The wrapper is unregistered from the reader on every disposing
                                // call, even when references remain and the wrapper stays open.
                                ImageReader.getInstance().unregister(this);
                                // The reference count test is what keeps the wrapped stream alive
                                // while other holders still have references.
                                if (this._stream != null && !_closed && _refCount.get() <= 0) {
                                    // Without _viaWrapper a wrapped stream this wrapper did not
                                    // open itself is left open for its owner, and this wrapper
                                    // only drops its link to it.
                                    if (_viaWrapper || _reopened) {
                                        _stream.dispose();
                                    }
                                    // The link is dropped whether or not the wrapped stream itself
                                    // was disposed.
                                    this._stream = null;
                                }
                            }
                        }
                    } finally{
                        // Runs even if unregister or the inner dispose throws; the flag becomes
                        // true only when no references remain, so a dispose with a count above 0
                        // leaves the wrapper usable.
                        _closed = _refCount.get() > 0 ? false : true;
                    }
                }
            }
        }
    }
