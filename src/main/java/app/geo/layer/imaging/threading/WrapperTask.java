package app.geo.layer.imaging.threading;

import app.geo.layer.core.system.runtime.util.Predicate;

import java.util.concurrent.Future;

/** The drain task's test for the pending list: a future matches once it is done. */
final class WrapperTask implements Predicate<Future<?>> {
    private final TaskBase owner;

    WrapperTask(TaskBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(Future<?> future) {
        return future.isDone();
    }
}
