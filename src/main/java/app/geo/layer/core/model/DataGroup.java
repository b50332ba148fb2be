/*
 * Has the same shape as ByteGroup: a byte payload and Pose children on an AbstractCoordinate. Both
 * arrays are held by reference and stay null until set.
 */
package app.geo.layer.core.model;

import app.geo.layer.core.types.Pose;

public class DataGroup extends AbstractCoordinate {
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
