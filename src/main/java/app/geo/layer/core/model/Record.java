/*
 * Describes one entry of the kind Container2 lists: a name, an integer index and a ratio. It also
 * links to a WeightedEdge state and a Segment target.
 */
package app.geo.layer.core.model;

public class Record extends EntityBase {
    private WeightedEdge state;
    private int index;
    /**
     * Neither ratio nor index has an enforced range. Both default to zero until set, and the
     * references default to null.
     */
    private double ratio;
    private Segment target;
    private String name;

    public final void setIndex(int value) {
        index = value;
    }

    public final WeightedEdge getState() {
        return state;
    }

    public final void setName(String value) {
        name = value;
    }

    public final double getRatio() {
        return ratio;
    }

    public final void setTarget(Segment value) {
        target = value;
    }

    public final int getIndex() {
        return index;
    }

    public final String getName() {
        return name;
    }

    public final Segment getTarget() {
        return target;
    }

    public final void setState(WeightedEdge value) {
        state = value;
    }

    public final void setRatio(double value) {
        ratio = value;
    }
}
