package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.attachment.Attachment;

/**
 * A Bezier curve of the scene with its color; the curve may be missing.
 */
public class ClipNode implements Visitable {
    private BezierSegment segment;
    private final Attachment color;

    public ClipNode(Attachment color) {
        this(null, color);
    }

    public ClipNode(BezierSegment segment, Attachment color) {
        this.segment = segment;
        this.color = color;
    }

    public BezierSegment getSegment() {
        return segment;
    }

    public Attachment getColor() {
        return color;
    }

    /** The curve (the segment). */
    public BezierSegment getCurve() {
        return segment;
    }

    public void setCurve(BezierSegment value) {
        segment = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitClip(this);
    }
}
