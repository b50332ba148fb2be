package app.geo.layer.core.model;

import app.geo.layer.core.types.Pose;

/**
 * Unlike ModelHolder's pose, both arrays are held by reference and both start as null, so caller
 * edits show through.
 */
public class Pack extends AbstractCoordinate {

    private Pose[] items;
    private byte[] bytes;

    /**
     * Sets the bytes.
     *
     * @param bytes The bytes.
     */
    public final void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Returns the bytes.
     *
     * @return The bytes.
     */
    public final byte[] getBytes() {
        return bytes;
    }

    /**
     * Sets the items.
     *
     * @param items The items.
     */
    public final void setItems(Pose[] items) {
        this.items = items;
    }

    /**
     * Returns the items.
     *
     * @return The items.
     */
    public final Pose[] getItems() {
        return items;
    }
}
