/*
 * Keeps each SVG model value in its own field. Every setter assigns first and then calls changed,
 * so listeners see the new value when they are notified. The implicit constructor makes this core
 * its own inner model, so listeners added through addListener are the ones changed tells. Width,
 * height, clip, label, opacity, stops, visibility and children can be set but not read back here.
 */
package app.geo.layer.imaging.core.internal.model;

import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.document.SvgChild;
import app.geo.layer.imaging.document.SvgStop;
import app.geo.layer.imaging.paths.ClipPath;

/** A core that keeps the values itself; every setter reports a change. */
public class SvgCoreImpl extends SvgCore {
    private SvgChild[] children;
    private int count;
    private double width;
    private double height;
    private Options transform;
    private ClipPath clip;
    private boolean enabled = true;
    /**
     * No method here assigns it, so isSelected returns false.
     */
    private boolean selected;
    private String label;
    private double rotation;
    private boolean locked;
    /**
     * Starts fully opaque. Values are stored as given, with no range check.
     */
    private double opacity = 1.0;
    private SvgStop[] stops;
    private boolean visible = true;

    @Override
    public void setChildren(SvgChild[] children) {
        this.children = children;
        // A null array counts as zero children; otherwise count follows the array length, so three
        // children give 3. Notifying after both assignments keeps count and array in step for
        // listeners.
        this.count = children == null ? 0 : children.length;
        changed();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        // Overrides the count alone, so it may differ from the length of the children array.
        this.count = count;
        changed();
    }

    @Override
    public void setWidth(double width) {
        this.width = width;
        changed();
    }

    @Override
    public void setHeight(double height) {
        this.height = height;
        changed();
    }

    @Override
    public Options getTransform() {
        return transform;
    }

    @Override
    public void setTransform(Options transform) {
        // Only the reference is kept, so later changes made inside that Options object do not call
        // changed.
        this.transform = transform;
        changed();
    }

    @Override
    public void setClip(ClipPath clip) {
        this.clip = clip;
        changed();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        changed();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        changed();
    }

    @Override
    public double getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(double rotation) {
        this.rotation = rotation;
        changed();
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
        changed();
    }

    @Override
    public void setOpacity(double opacity) {
        this.opacity = opacity;
        changed();
    }

    @Override
    public void setStops(SvgStop[] stops) {
        this.stops = stops;
        changed();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }
}
