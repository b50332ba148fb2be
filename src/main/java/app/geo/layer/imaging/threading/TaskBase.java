package app.geo.layer.imaging.threading;

/** A task run in the background. */
public abstract class TaskBase implements Runnable {

    /** Runs the task: does its background work. */
    @Override
    public void run() {
        updateBackground();
    }

    /** The task's background work; a task that overrides run does its work there instead. */
    public void updateBackground() {
    }
}
