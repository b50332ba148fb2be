package app.geo.layer.imaging.threading;

/** Cancellation of the work running on a thread: the thread being interrupted cancels it. */
public final class CancellationToken {
    private final Thread thread;

    private CancellationToken(Thread thread) {
        this.thread = thread;
    }

    public static CancellationToken current() {
        return new CancellationToken(Thread.currentThread());
    }

    public boolean isCancelled() {
        return thread.isInterrupted();
    }
}
