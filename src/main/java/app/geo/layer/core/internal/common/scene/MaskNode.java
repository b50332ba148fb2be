package app.geo.layer.core.internal.common.scene;

/**
 * A mask marker in the scene.
 */
public class MaskNode implements Visitable {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitMask(this);
    }
}
