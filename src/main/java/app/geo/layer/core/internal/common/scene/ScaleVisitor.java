/*
 * Walks a scene graph and multiplies the coordinates, sizes, radii and stroke widths it reaches by
 * one uniform factor, writing the results back into the nodes. setScale stores the factor and
 * starts the traversal. Each visit method then rescales its own node and forwards the visitor to
 * any child, so nested content gets the same factor. Effects can be shared by several render
 * elements, so a visited set records each one the first time it is seen and its radius changes at
 * most once. Effect radii change only when setScaleStroke was set true beforehand.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;
import app.geo.layer.core.internal.common.drawing.Size;
import app.geo.layer.runtime.core.system.collections.VisitedSet;
import app.geo.layer.core.internal.common.graphics.Clip;
import app.geo.layer.core.internal.common.graphics.Effect;
import app.geo.layer.core.internal.common.graphics.Envelope;
import app.geo.layer.core.internal.common.graphics.ImageShape;
import app.geo.layer.core.internal.common.graphics.Path;
import app.geo.layer.core.internal.common.graphics.ShapeInfo;
import app.geo.layer.core.internal.common.graphics.StrokeWidth;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

public class ScaleVisitor extends NodeVisitor
{
    /**
     * Holds every effect already handled during the current setScale call; it is replaced at the
     * start of each call, so every call rescales each effect once.
     */
    private VisitedSet visited = new VisitedSet();
    /**
     * Read only in visitRender to decide whether effect radii are multiplied; stroke widths in
     * visitStyle are scaled whatever its value.
     */
    private boolean scaleStroke;
    private float scale;

    /**
     * Returns a new point rather than mutating the argument; with scale 2, the point (3, 4)
     * becomes (6, 8).
     */
    private FloatPoint scalePoint(FloatPoint point) {
        return new FloatPoint(point.getX() * scale, point.getY() * scale);
    }

    /**
     * Only the bounds are scaled; the offset is passed through unchanged.
     */
    private Vector2 scaleVector(Vector2 vector) {
        return new Vector2(scaleMatrix(vector.getBounds()), vector.getOffset());
    }

    private Size scaleSize(Size size) {
        return new Size(size.getWidth() * scale, size.getHeight() * scale);
    }

    /**
     * Applies the factor through applyScale and then its reciprocal with a different last
     * argument; a scale of 0 makes 1.0 / scale infinite here.
     */
    private void scaleNode(Envelope envelope) {
        envelope.applyScale(scale, scale, 1);
        envelope.applyScale((float) (1.0 / scale), (float) (1.0 / scale), 0);
    }

    public ScaleVisitor() {
    }

    @Override
    public void visitGraph(SceneGraph graph) {
        ResizableList<FloatPoint> points = graph.getPoints();
        FloatPoint point;

        int i = 0;
        // The count is read once, and each entry is replaced by a newly built scaled point rather
        // than edited in place.
        for (int count = points.size(); i < count; ++i) {
            point = points.itemAt(i);
            points.setItem(i, scalePoint(point));
        }
    }

    @Override
    public void visitStyle(Metadata metadata) {
        if (metadata.getEnvelope() != null)
        {
            scaleNode(metadata.getEnvelope());
        }

        if (metadata.getStrokeWidth() != null)
        {
            StrokeWidth strokeWidth = metadata.getStrokeWidth();
            strokeWidth.setWidth(strokeWidth.getWidth() * this.scale);
        }
        if (metadata.getPath() != null)
        {
            Path path = metadata.getPath();
            Clip clip;
            ImageShape image;
            ShapeInfo shapeInfo;

            // Only paths that cast to Clip are touched: the clip's envelope is scaled first, then
            // the path kind picks which extra geometry is rescaled.
            if ((clip = TypeUtils.cast(path, Clip.class)) != null)
            {
                this.scaleNode(clip.getEnvelope());
                switch (path.getKind())
                {
                    case 3:
                        shapeInfo = (ShapeInfo)path;
                        shapeInfo.setRect(this.scaleMatrix(shapeInfo.getRect()));
                        break;
                    case 4:
                        image = (ImageShape) path;
                        image.setPoint(this.scalePoint(image.getPoint()));
                        // The image's child is visited with this same visitor, so its content gets
                        // the same factor.
                        image.getChild().accept(this);
                        break;
                }
            }
        }
        // The child is visited only after this node's own envelope, stroke and path have been
        // updated.
        if (metadata.getChild() != null)
        {
            metadata.getChild().accept(this);
        }
    }

    @Override
    public void visitTransform(TransformNode transform) {
        transform.setPoint(this.scalePoint(transform.getPoint()));
        // The radius uses the same factor as the point, so a radius of 5 at scale 3 becomes 15.
        transform.setRadius(transform.getRadius() * this.scale);
    }

    @Override
    public void visitComment(CommentNode node) {

    }

    @Override
    public void visitImage(PointElement element) {
        element.setPoint(this.scalePoint(element.getPoint()));
    }

    @Override
    public void visitShape(ShapeNode shapeNode) {
        if (shapeNode.getVector() != null)
        {
            shapeNode.setVector(this.scaleVector(shapeNode.getVector()));
        }
        shapeNode.setPosition(this.scalePoint(shapeNode.getPosition()));
        shapeNode.setSize(this.scaleSize(shapeNode.getSize()));
    }

    @Override
    public void visitPoly(PolyElement element) {
        element.setPoint(this.scalePoint(element.getPoint()));
    }

    @Override
    public void visitMask(MaskNode node) {

    }

    @Override
    public boolean visitFilter(FilterNode filter) {
        return true;
    }

    @Override
    public void visitPoint(CurveNode element) {
        element.setPoint(this.scalePoint(element.getPoint()));
    }

    @Override
    public void visitClip(ClipNode clipNode) {
        BezierSegment segment;

        // A fresh segment is filled with the four scaled points and then installed, so the old
        // curve object is left unchanged.
        segment = new BezierSegment();
        segment.fillControl1(this.scalePoint(clipNode.getCurve().getControl1()));
        segment.fillControl2(this.scalePoint(clipNode.getCurve().getControl2()));
        segment.fillEnd(this.scalePoint(clipNode.getCurve().getEnd()));
        segment.fillStart(this.scalePoint(clipNode.getCurve().getStart()));
        clipNode.setCurve(segment);
    }


    @Override
    public void visitRender(RenderElement shapeNode) {
        // Unlike visitStyle, the child is visited before this node's own envelope and geometry are
        // scaled.
        if (shapeNode.getChild() != null)
        {
            shapeNode.getChild().accept(this);
        }
        if (shapeNode.getEnvelope() != null)
        {
            this.scaleNode(shapeNode.getEnvelope());
        }
        if (shapeNode.getEffect() != null)
        {
            Effect effect;

            effect = shapeNode.getEffect();
            // a shared effect is scaled only once
            if (!visited.contains(effect))
            {
                visited.put(effect, effect);
                if (this.scaleStroke)
                {
                    effect.setRadius(effect.getRadius() * this.scale);
                }
            }
        }
        // Point and size are scaled whether or not an effect is present.
        shapeNode.setPoint(this.scalePoint(shapeNode.getPoint()));
        shapeNode.setSize(this.scaleSize(shapeNode.getSize()));
    }

    @Override
    public void visitImageElement(ImageElement imageAsset) {
        imageAsset.setPoint(this.scalePoint(imageAsset.getPoint()));
        imageAsset.setSize(this.scaleSize(imageAsset.getSize()));
    }

    @Override
    public void visitMaskElement(MaskElement shape) {
        if (shape.getEnvelope() != null)
        {
            this.scaleNode(shape.getEnvelope());
        }
        if (shape.getVector() != null)
        {
            shape.setVector(this.scaleVector(shape.getVector()));
        }
        if (shape.getChild() != null)
        {
            shape.getChild().accept(this);
        }
    }

    /**
     * Scales all four components, position included; with scale 2, the rect (1, 2, 3, 4) becomes
     * (2, 4, 6, 8).
     */
    public FloatRect scaleMatrix(FloatRect rect) {
        FloatRect rect1 = rect;
        return new FloatRect(rect1.getX() * this.scale, rect1.getY() * this.scale,
                rect1.getWidth() * this.scale, rect1.getHeight() * this.scale);
    }

    /**
     * The factor is narrowed to float and stays set after the traversal returns, so a later call
     * to scaleMatrix reuses it.
     */
    public void setScale(Visitable item, double scale) {
        this.scale = (float)scale;
        this.visited = new VisitedSet();
        item.accept(this);
    }

    /**
     * Must be called before setScale to affect that traversal, since the flag is read while
     * visiting.
     */
    public void setScaleStroke(boolean scaleStroke) {
        this.scaleStroke = scaleStroke;
    }
}
