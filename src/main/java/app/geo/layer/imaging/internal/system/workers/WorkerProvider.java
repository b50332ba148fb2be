/*
 * Declares one method, getWorker, which returns a CacheStrategy to implementers' choosing.
 */
package app.geo.layer.imaging.internal.system.workers;

import app.geo.layer.imaging.core.CacheStrategy;

public interface WorkerProvider {
    CacheStrategy getWorker();
}
