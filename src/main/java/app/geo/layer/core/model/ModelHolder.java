package app.geo.layer.core.model;

import app.geo.layer.core.types.Pose;

/**
 * Holds one pose privately; both the getter and the setter go through copy(), so callers never
 * share the stored instance.
 */
public class ModelHolder extends AbstractCoordinate {

    private Pose node = new Pose();

    /**
     * Returns a copy of the node.
     *
     * @return A copy of the node.
     */
    public final Pose getNode() {
        return node.copy();
    }

    /**
     * Sets the node to a copy of the given pose.
     *
     * @param matrices The pose to copy.
     */
    public final void setNode(Pose matrices) {
        // Passing null throws here, and the old node is kept.
        this.node = matrices.copy();
    }
}
