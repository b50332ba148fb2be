package app.geo.layer.core.internal.common.scene;

/**
 * A comment in the scene; it draws nothing.
 */
public class CommentNode implements Visitable {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitComment(this);
    }
}
