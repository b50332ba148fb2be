package app.geo.layer.core.runtime.base.arrays;

/**
 * An object that holds resources until dispose is called.
 */
public interface DisposableResource {
    void dispose();
}
