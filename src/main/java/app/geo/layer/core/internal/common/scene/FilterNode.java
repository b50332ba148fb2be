package app.geo.layer.core.internal.common.scene;

/**
 * A filter in the scene.
 */
public class FilterNode implements Visitable {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitFilter(this);
    }
}
