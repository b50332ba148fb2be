package app.geo.layer.core.internal.common.scene;

/**
 * An element of the drawing scene; accept hands it to the visitor method for its kind.
 */
public interface Visitable {
    void accept(NodeVisitor visitor);
}
