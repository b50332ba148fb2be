package app.geo.layer.imaging.internal.runtime.tasks;

/** Runs library tasks; a task runs to completion on the calling thread. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void run(Runnable task) {
        task.run();
    }
}
