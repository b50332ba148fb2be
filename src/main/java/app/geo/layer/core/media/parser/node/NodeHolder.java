/*
 * Holds a byte payload, a size value, an array of child poses and a first and last pose. The two
 * poses are copied on every get and set, so callers never share them with the holder.
 */
package app.geo.layer.core.media.parser.node;

import app.geo.layer.core.types.Pose;
import app.geo.layer.core.model.AbstractCoordinate;

public class NodeHolder extends AbstractCoordinate {

    private byte[] payload;

    private Pose firstNode = new Pose();

    private Pose lastNode = new Pose();

    private int sizeValue;

    private Pose[] children;

    public final Pose getLastNode() {
        return this.lastNode.copy();
    }

    public final void setChildren(Pose[] children) {
        this.children = children;
    }

    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final Pose getFirstNode() {
        return this.firstNode.copy();
    }

    public final void setSizeValue(int sizeValue) {
        this.sizeValue = sizeValue;
    }

    public final int getSizeValue() {
        return this.sizeValue;
    }

    /**
     * Stores a copy, so later changes to the caller's pose do not reach this holder. A null pose
     * throws NullPointerException from copy().
     */
    public final void setFirstNode(Pose pose) {
        this.firstNode = pose.copy();
    }

    public final void setLastNode(Pose pose) {
        this.lastNode = pose.copy();
    }
}
