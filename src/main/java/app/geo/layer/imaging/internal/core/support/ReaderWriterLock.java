/*
 * Wraps a ReentrantReadWriteLock in enter and exit pairs; each exit must follow an enter of the
 * same kind on the same thread, or the unlock throws IllegalMonitorStateException.
 */
package app.geo.layer.imaging.internal.core.support;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Many readers or one writer. */
public class ReaderWriterLock {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public void enterReadLock() {
        lock.readLock().lock();
    }

    public void exitReadLock() {
        lock.readLock().unlock();
    }

    public void enterWriteLock() {
        lock.writeLock().lock();
    }

    public void exitWriteLock() {
        lock.writeLock().unlock();
    }
}
