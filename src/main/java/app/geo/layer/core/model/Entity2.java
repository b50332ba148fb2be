package app.geo.layer.core.model;

/**
 * Adds an int handle to AbstractLink. It defaults to 0 until setHandle is called.
 */
public class Entity2 extends AbstractLink {

    private int handle;

    /**
     * Returns the handle.
     *
     * @return The handle.
     */
    public final int getHandle() {
        return handle;
    }

    /**
     * Sets the handle.
     *
     * @param handle The handle.
     */
    public final void setHandle(int handle) {
        this.handle = handle;
    }
}
