/*
 * Ties a MarkerSegment owner to a PathSegment target with a double weight and a short code. Record
 * reaches one of these through its state field.
 */
package app.geo.layer.core.model;

import app.geo.layer.model.shape.PathSegment;
import app.geo.layer.format.binary.core.segments.MarkerSegment;

public class WeightedEdge extends EntityBase {
    /**
     * As a short, the code holds only -32768 to 32767. A caller passing a wider int must cast it,
     * which narrows the value.
     */
    private short code;
    private MarkerSegment owner;
    private PathSegment target;
    private double weight;

    public final void setWeight(double value) {
        weight = value;
    }

    public final void setTarget(PathSegment value) {
        target = value;
    }

    public final void setCode(short value) {
        code = value;
    }

    public final short getCode() {
        return code;
    }

    public final PathSegment getTarget() {
        return target;
    }

    public final void setOwner(MarkerSegment value) {
        owner = value;
    }

    public final MarkerSegment getOwner() {
        return owner;
    }

    public final double getWeight() {
        return weight;
    }
}
