/*
 * Shared, lazily created thread pool for tasks. submitTagged creates the executor when none
 * exists, records each returned Future in the static pending list and, if no drain loop is flagged
 * as running, starts a DrainTask. That loop later shuts the executor down and nulls it, so the
 * next submit builds a fresh one.
 */
package app.geo.layer.imaging.threading;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import app.geo.layer.core.collections.ResizableList;

public final class TaskPool {
    static ResizableList<Future<?>> pending = new ResizableList<>();
    static ThreadPoolExecutor executor = null;
    static AtomicBoolean running = new AtomicBoolean(false);
    static final Object lock = new Object();
    private static int poolSize = 500;
    private static int retryLimit = 2;
    private static RetryPolicy retryPolicy = new RetryPolicy(retryLimit);

    public static boolean submit(Task task) {
        return submitTagged(task, null);
    }

    public static boolean submitTagged(Task task, Object tag) {
        synchronized (lock) {
            if (executor == null) {
                // Core and maximum size are both poolSize, and the queue is unbounded, so up to
                // 500 tasks run at once and the rest wait in the queue.
                executor = new ThreadPoolExecutor(poolSize, poolSize,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>());
            }
            Future<?> future = executor.submit(new SubmitTask(task, tag));
            // The Future is added under the same lock the drain loop holds while it sweeps and
            // shuts down, so a new future never lands on an executor that is being cleared.
            pending.add(future);
        }

        if (!running.get()) {
            new BundleProvider(new DrainTask()).start();
        }
        // Every path returns true.
        return true;
    }
}
