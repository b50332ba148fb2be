package app.geo.layer.document.page;

import java.util.List;

/**
 * A level of an outline tree: either child nodes, or (for a leaf) the items it holds.
 */
public class OutlineNode {
    private final List<OutlineNode> children;
    private final List<OutlineItem> items;

    public OutlineNode(List<OutlineNode> children, List<OutlineItem> items) {
        this.children = children;
        this.items = items;
    }

    public List<OutlineNode> getChildren() {
        return children;
    }

    public List<OutlineItem> getItems() {
        return items;
    }
}
