package graphics.engine.core.runtime.threading;

/** Tells long work on a thread that it should stop; each thread has its own current token, or none. */
public final class CancelToken {
    private static final ThreadLocal<CancelToken> CURRENT = new ThreadLocal<>();

    private volatile boolean cancelled;

    /** The token of the calling thread, or null when it has none. */
    public static CancelToken current() {
        return CURRENT.get();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
