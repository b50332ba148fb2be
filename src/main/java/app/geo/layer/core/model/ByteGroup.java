/*
 * Adds a byte payload and an array of Pose children to the position, origin and links from
 * AbstractCoordinate. Both arrays are stored and returned by reference.
 */
package app.geo.layer.core.model;

import app.geo.layer.core.types.Pose;

public class ByteGroup extends AbstractCoordinate {
    private byte[] data;

    private Pose[] children;

    public final void setData(byte[] value) {
        data = value;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setChildren(Pose[] value) {
        children = value;
    }

    public final Pose[] getChildren() {
        return children;
    }
}
