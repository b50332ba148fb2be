package app.geo.layer.imaging.threading;

/** Runs a submitted task with its tag on a pool thread. */
final class SubmitTask implements Runnable {
    private final Task task;
    private final Object tag;

    SubmitTask(Task task, Object tag) {
        this.task = task;
        this.tag = tag;
    }

    @Override
    public void run() {
        task.run(tag);
    }
}
