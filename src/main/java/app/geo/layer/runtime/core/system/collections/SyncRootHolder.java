package app.geo.layer.runtime.core.system.collections;

/**
 * A collection that names the object to lock on when using it from several threads.
 */
public interface SyncRootHolder {
    Object getSyncRoot();
}
