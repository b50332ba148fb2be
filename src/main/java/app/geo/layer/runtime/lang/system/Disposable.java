package app.geo.layer.runtime.lang.system;

/**
 * An object that holds resources released by dispose.
 */
public interface Disposable {
    void dispose();
}
