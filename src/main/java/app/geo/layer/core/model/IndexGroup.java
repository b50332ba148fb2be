/*
 * Carries an int index array and Pose children on an AbstractCoordinate. Both arrays are kept by
 * reference and start null.
 */
package app.geo.layer.core.model;

import app.geo.layer.core.types.Pose;

public class IndexGroup extends AbstractCoordinate {
    private int[] indices;

    private Pose[] children;

    public final int[] getIndices() {
        return indices;
    }

    public final Pose[] getChildren() {
        return children;
    }

    public final void setIndices(int[] value) {
        indices = value;
    }

    public final void setChildren(Pose[] value) {
        children = value;
    }
}
