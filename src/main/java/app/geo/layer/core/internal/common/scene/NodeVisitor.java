package app.geo.layer.core.internal.common.scene;

/**
 * Visits the elements of a drawing scene; each element's accept calls the method for its kind.
 * A visitor overrides the kinds it handles, the others do nothing. A visitor walks into an
 * element's child itself, where it wants to.
 */
public abstract class NodeVisitor {
    public void visitGraph(SceneGraph graph) {
    }

    public void visitStyle(Metadata metadata) {
    }

    public void leaveStyle(Metadata metadata) {
    }

    public void visitTransform(TransformNode transform) {
    }

    public void visitComment(CommentNode node) {
    }

    public void visitCommentText(CommentNode node) {
    }

    public void visitImage(PointElement element) {
    }

    public void visitShape(ShapeNode shapeNode) {
    }

    public void visitPoly(PolyElement element) {
    }

    public void visitMask(MaskNode node) {
    }

    public void visitMaskNode(MaskNode node) {
    }

    /** Tells whether the filter's content is to be visited. */
    public boolean visitFilter(FilterNode filter) {
        return true;
    }

    public void visitPoint(CurveNode element) {
    }

    public void visitClip(ClipNode clipNode) {
    }

    public void visitRender(RenderElement element) {
    }

    public void visitRect(RectElement element) {
    }

    public void visitWrapper(WrapperNode wrapperNode) {
    }

    public void visitImageElement(ImageElement element) {
    }

    public void visitMaskElement(MaskElement element) {
    }

    public void leaveMaskElement(MaskElement element) {
    }
}
