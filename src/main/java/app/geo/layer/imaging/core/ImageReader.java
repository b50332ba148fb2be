package app.geo.layer.imaging.core;

/** Base of objects that hold resources until disposed; subclasses release theirs in disposeInternal. */
public abstract class ImageReader {
    private volatile boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        if (disposed) {
            return;
        }
        try {
            disposeInternal();
        } finally {
            disposed = true;
        }
    }

    /** Closes the object: runs release once, then disposes it. */
    public void close() {
        if (disposed) {
            return;
        }
        try {
            release();
        } finally {
            dispose();
        }
    }

    /** Frees what the object holds; subclasses free theirs and call super.release(). */
    protected void release() {
    }

    protected void disposeInternal() {
    }

    /** Puts the object back in its first state; subclasses reset theirs and call super.resetInternal(). */
    protected void resetInternal() {
    }

    /** Throws when the object has been disposed. */
    protected final void ensureOpen() {
        if (disposed) {
            throw new IllegalStateException("Cannot access a disposed object: " + getClass().getSimpleName());
        }
    }

    /** Throws when the object has been disposed. */
    protected final void ensureNotDisposed() {
        ensureOpen();
    }

    /** Called when disposal begins, before resources are released; does nothing unless overridden. */
    protected void onClosing() {
    }
}
