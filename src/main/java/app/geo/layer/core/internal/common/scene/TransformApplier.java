/*
 * Computes one bounding rectangle for everything a scene item contains. resolveTransform resets
 * the running result and sends the visitor through the item. Leaf visits turn their geometry into
 * a rectangle and pass it to applyTransform, which adds the current stroke padding, maps the
 * rectangle through the accumulated envelope and merges it into the result. Style and mask
 * elements push onto two stacks on entry and their leave methods pop them, so each stack top
 * describes the innermost enclosing node; these enter and leave calls must stay paired.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;
import app.geo.layer.core.internal.common.drawing.Size;
import app.geo.layer.runtime.core.system.collections.ValueStack;
import app.geo.layer.core.internal.common.graphics.Envelope;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;

public class TransformApplier extends NodeVisitor {
    /**
     * False until the first rectangle is applied, so the initial default rectangle is replaced
     * rather than merged into the result.
     */
    private boolean applied;
    private FloatRect current;
    /**
     * Holds half the stroke width of each enclosing style as a boxed float, with 0 for styles
     * without a stroke.
     */
    private ValueStack scales;
    /**
     * Each entry is a node's envelope already combined with every enclosing one, so only the top
     * needs to be applied.
     */
    private ValueStack transforms;
    /**
     * Created on the first clip and reused for all later ones.
     */
    private StrokeStyle stroke;

    public TransformApplier() {
        this.current = new FloatRect();
        this.scales = new ValueStack();
        this.transforms = new ValueStack();
    }

    private void popTransform() {
        this.transforms.pop();
    }

    private void pushTransform(ElementNode elementNode) {
        Envelope transform;

        transform = elementNode.getEnvelope();
        if (transform == null) {
            // A node without an envelope still pushes one, keeping pushes and pops balanced.
            transform = new Envelope();
        }
        if (this.transforms.size() > 0) {
            Envelope stackTop = (Envelope) this.transforms.peek();
            // The node's envelope is copied before combining, so the node's own object is not
            // altered by the accumulation.
            transform = transform.copy();
            transform.combine(stackTop, 1);
        }
        this.transforms.push(transform);
    }

    private void applyTransform(FloatRect bounds) {
        if (this.scales.size() > 0) {
            // Only the innermost style's half width is used; it is passed as both offsets to
            // FloatRect.inflated before the envelope is applied.
            float addend2 = TypeUtils.castTo(this.scales.peek(), float.class).floatValue();
            bounds = FloatRect.inflated(bounds, addend2, addend2);
        }
        if (this.transforms.size() > 0) {
            Envelope stackTop = (Envelope) this.transforms.peek();
            bounds = stackTop.apply(bounds);
        }
        if (applied) {
            FloatRect.union(this.current, bounds).copyInto(this.current);
        } else {
            bounds.copyInto(this.current);
            applied = true;
        }
    }

    private void applyPoint(FloatPoint point) {
        // A point becomes a rectangle of Size.DEFAULT at that position, so it goes through the
        // same padding, transform and merge.
        this.applyTransform(new FloatRect(point, Size.DEFAULT));
    }

    @Override
    public void visitMaskNode(MaskNode node) {
    }

    @Override
    public void visitGraph(SceneGraph graph) {
        ResizableList.CloneableCursor<FloatPoint> enumerator;
        FloatPoint point;

        enumerator = graph.getPoints().cursor();
        // The cursor is disposed in finally, so it is released even if applying a point throws.
        try {
            while (enumerator.hasNext()) {
                point = enumerator.next();
                this.applyPoint(point);
            }
        } finally {
            if (TypeUtils.isInstance(enumerator, DisposableResource.class)) {
                enumerator.dispose();
            }
        }
    }

    @Override
    public void visitStyle(Metadata metadata) {
        this.pushTransform(metadata);
        // half the stroke width pads the bounds on each side
        if (metadata.getStrokeWidth() != null) {
            // A stroke width of 4 pushes 2. The early return only skips the else, so both branches
            // push exactly one value, which leaveStyle later pops.
            this.scales.push(metadata.getStrokeWidth().getWidth() / 2.0F);
            return;
        } else {
            this.scales.push(0.0F);
        }
    }

    @Override
    public void visitTransform(TransformNode tn) {
        this.applyTransform(tn.getRect());
    }

    @Override
    public void visitComment(CommentNode node) {
    }

    @Override
    public void visitImage(PointElement element) {
        this.applyPoint(element.getPoint());
    }

    @Override
    public void visitShape(ShapeNode shapeNode) {
        this.applyTransform(shapeNode.getRect());
    }

    @Override
    public void visitRect(RectElement element) {
        this.applyTransform(element.getRect());
    }

    @Override
    public void visitPoly(PolyElement element) {
        this.applyPoint(element.getPoint());
    }

    @Override
    public void visitMask(MaskNode node) {
    }

    @Override
    public boolean visitFilter(FilterNode filter) {
        return true;
    }

    @Override
    public void visitPoint(CurveNode d) {
        this.applyTransform(d.getRect());
    }

    @Override
    public void visitWrapper(WrapperNode wrapperNode) {
        this.applyTransform(wrapperNode.getRect());
    }

    @Override
    public void leaveMaskElement(MaskElement shape) {
        this.popTransform();
    }

    @Override
    public void visitClip(ClipNode clipNode) {
        FloatRect bounds;

        if (this.stroke == null) {
            this.stroke = new StrokeStyle();
        }
        bounds = this.stroke.computeBounds(clipNode);
        this.applyTransform(bounds);
    }

    @Override
    public void visitRender(RenderElement shapeNode) {
        // The render element's envelope applies only to its own rectangle, so it is pushed and
        // popped within this call instead of through a leave method.
        this.pushTransform(shapeNode);
        this.applyTransform(shapeNode.getRect());
        this.popTransform();
    }

    @Override
    public void visitCommentText(CommentNode commentSpan) {

    }

    @Override
    public void visitImageElement(ImageElement imageAsset) {
        this.applyTransform(imageAsset.getRect());
    }

    @Override
    public void visitMaskElement(MaskElement shape) {
        // Popped in leaveMaskElement, so everything visited between the two calls uses this
        // element's combined envelope.
        this.pushTransform(shape);
    }

    @Override
    public void leaveStyle(Metadata metadata) {
        // Pops both stacks pushed in visitStyle, restoring the enclosing style's padding and
        // envelope.
        this.scales.pop();
        this.popTransform();
    }

    public FloatRect resolveTransform(Visitable item) {
        // The stacks are not reset here; they are left empty only when every push met its matching
        // pop.
        FloatRect.DEFAULT.copyInto(this.current);
        this.applied = false;
        // A null item returns the shared DEFAULT rectangle without visiting anything.
        if (item == null) {
            return FloatRect.DEFAULT;
        }
        item.accept(this);
        // Returns the field itself, which the next resolveTransform call overwrites, so a caller
        // that keeps the result should copy it.
        return this.current;
    }
}
