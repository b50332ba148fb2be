/*
 * Layer group node that holds an ordered list of child PsdLayerGroup objects plus a Source owner.
 * Instances come from create, which builds the node with its context, callback and an ImageFilter
 * bound to it, then attaches the owner. copy goes through the copy constructor, which shares state
 * with the original instead of duplicating it.
 */
package app.geo.layer.imaging.layers;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.data.LayerNode;
import app.geo.layer.imaging.internal.core.filters.ImageFilter;
import app.geo.layer.imaging.internal.core.sources.Context;
import app.geo.layer.imaging.internal.core.sources.Source;
import app.geo.layer.imaging.core.ImageCallback;

public class GroupNode extends PsdLayerGroup {

    private ResizableList<PsdLayerGroup> children = new ResizableList<>();
    private LayerNode parentLayer2 = null;
    private Source owner;

    private GroupNode(Context context, ImageCallback callback) {
        setContext(context);
        setCallback(callback);
        setFilter(new ImageFilter(this, callback, context));
    }

    private GroupNode(GroupNode group) {
        super(group);
        owner = group.owner;
        // The copy points at the same children list, so addChild on either node is visible through
        // both.
        children = group.children;
        parentLayer2 = group.parentLayer2;
    }

    /**
     * The owner is assigned after construction because the base constructor takes only the context
     * and callback.
     */
    public static GroupNode create(Context context, ImageCallback callback, Source owner) {
        GroupNode group = new GroupNode(context, callback);
        group.owner = owner;
        return group;
    }

    @Override
    protected final Object copy() {
        return new GroupNode(this);
    }

    public final void addChild(PsdLayerGroup child) {
        this.children.append(child);
    }

    public final PsdLayerGroup[] getChildren() {
        // Returns an array of the children in insertion order, and an empty array when none were
        // added.
        return this.children.toArray(new PsdLayerGroup[0]);
    }
}
