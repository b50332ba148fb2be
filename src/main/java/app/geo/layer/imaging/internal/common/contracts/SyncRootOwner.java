package app.geo.layer.imaging.internal.common.contracts;

/** An object that provides the monitor its users synchronize on. */
public interface SyncRootOwner {
    Object getSyncRoot();
}
