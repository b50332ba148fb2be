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

    protected void disposeInternal() {
    }

    /** Throws when the object has been disposed. */
    protected final void ensureOpen() {
        if (disposed) {
            throw new IllegalStateException("Cannot access a disposed object: " + getClass().getSimpleName());
        }
    }
}
