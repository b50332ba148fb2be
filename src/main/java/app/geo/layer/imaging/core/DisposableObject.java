/*
 * Gives subclasses a one-shot dispose. The first call runs disposeInternal, and later calls return
 * at once. After that, each of the three verify methods throws IllegalStateException naming the
 * subclass.
 */
package app.geo.layer.imaging.core;

/** Base of objects that hold resources until dispose is called; dispose runs only once. */
public abstract class DisposableObject {
    private volatile boolean disposed;

    public final boolean isDisposed() {
        return disposed;
    }

    public final void dispose() {
        if (disposed) {
            return;
        }
        // The flag is set in finally, so a disposeInternal that throws still leaves the object
        // disposed, and that cleanup is not tried again.
        try {
            disposeInternal();
        } finally {
            disposed = true;
        }
    }

    protected void disposeInternal() {
    }

    protected final void verifyState() {
        verifyNotDisposed();
    }

    protected final void ensureOpen() {
        verifyNotDisposed();
    }

    protected final void verifyNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("Cannot access a disposed object: " + getClass().getSimpleName());
        }
    }
}
