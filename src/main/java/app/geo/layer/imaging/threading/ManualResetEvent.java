package app.geo.layer.imaging.threading;

/** A gate: set lets waiters through until reset closes it again. */
public class ManualResetEvent {
    private boolean signalled;

    public ManualResetEvent(boolean initialState) {
        this.signalled = initialState;
    }

    public synchronized void set() {
        signalled = true;
        notifyAll();
    }

    public synchronized void reset() {
        signalled = false;
    }

    /** Waits up to the given milliseconds for the event; true when it is set. */
    public synchronized boolean waitOne(int timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!signalled) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return signalled;
            }
        }
        return true;
    }
}
