package app.geo.layer.imaging.internal.common.streams;

/** The kinds of background task: one that only runs, one that gives a result. */
public final class Tasks {
    private Tasks() {
    }

    /** A task that runs and gives nothing back. */
    public abstract static class VoidTask implements Runnable {
        @Override
        public abstract void run();
    }

    /** A task whose run gives back a result of type T. */
    public abstract static class ResultTask<T> {
        public abstract Object run();
    }
}
