/*
 * Style element wrapping a fixed child with a stroke width, an outline path and the inherited
 * envelope; all three start null until set.
 */
package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.graphics.Path;
import app.geo.layer.core.internal.common.graphics.StrokeWidth;

/**
 * A style applied to a child element: stroke width, outline path and envelope.
 */
public class Metadata extends ElementNode {
    private StrokeWidth strokeWidth;
    private Path path;
    private final Visitable child;

    public Metadata(Visitable child) {
        this.child = child;
    }

    public StrokeWidth getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(StrokeWidth value) {
        strokeWidth = value;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path value) {
        path = value;
    }

    public Visitable getChild() {
        return child;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitStyle(this);
        // The leave call follows visitStyle directly; the child is reached only if the visitor
        // walks into it from visitStyle, so the child's visit falls between the two calls.
        visitor.leaveStyle(this);
    }
}
