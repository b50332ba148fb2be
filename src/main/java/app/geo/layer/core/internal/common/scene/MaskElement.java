/*
 * Scene element masking a fixed child; the vector and the inherited envelope start null.
 */
package app.geo.layer.core.internal.common.scene;

/**
 * A mask over a child element, with its envelope and vector.
 */
public class MaskElement extends ElementNode {
    private Vector2 vector;
    private final Visitable child;

    public MaskElement(Visitable child) {
        this.child = child;
    }

    public Vector2 getVector() {
        return vector;
    }

    public void setVector(Vector2 value) {
        vector = value;
    }

    public Visitable getChild() {
        return child;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitMaskElement(this);
        // Called right after visitMaskElement returns; accept never visits the child itself, so a
        // visitor that wants it walks it inside visitMaskElement, before this leave call.
        visitor.leaveMaskElement(this);
    }
}
