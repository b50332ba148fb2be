/*
 * Background loop that repeatedly sweeps the shared pending list under TaskPool.lock; once the
 * list is empty it shuts down the shared executor and clears it, and it raises TaskPool.running
 * for as long as it runs, lowering it together with the shutdown.
 */
package app.geo.layer.imaging.threading;

final class DrainTask extends TaskBase {
    @Override
    public final void run() {
        TaskPool.running.set(true);

        // drop finished futures until none are left, then shut the pool down
        while (TaskPool.pending.size() > 0) {
            synchronized (TaskPool.lock) {
                TaskPool.pending.removeMatching(new WrapperTask(this));
                if (TaskPool.pending.size() == 0) {
                    if (TaskPool.executor != null) {
                        TaskPool.executor.shutdown();
                    }

                    TaskPool.executor = null;
                    // Lowered under the lock, so a submit that builds the next executor starts its
                    // own drain loop.
                    TaskPool.running.set(false);
                    break;
                }
            }
            // The pause happens outside the lock, so submitTagged can add futures between sweeps
            // and keep the loop alive.
            BundleProvider.sleep(100);
        }
        TaskPool.running.set(false);
    }
}
