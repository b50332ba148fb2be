package app.geo.layer.core.model;

import app.geo.layer.core.types.Pose;

/**
 * A container with a slot, depth, offsets and an anchor pose. Only the anchor is copied on the way
 * in and out; the other fields are plain values with no range checks.
 */
public class Placement extends Container {

    private int slot;
    private Pose anchor;
    private double offsetX;
    private double offsetY;
    private int depth;

    public Placement() {
        super();

        // Starting with a pose keeps getAnchor from failing before setAnchor is called.
        this.anchor = new Pose();
    }

    /**
     * Sets the depth.
     *
     * @param value The depth.
     */
    public final void setDepth(int value) {
        this.depth = value;
    }

    /**
     * Gets a copy of the anchor.
     *
     * @return Returns a copy of the anchor.
     */
    public final Pose getAnchor() {
        // Handing out a copy means the stored anchor changes only through setAnchor.
        return anchor.copy();
    }

    /**
     * Gets the offsetX.
     *
     * @return Returns the offsetX.
     */
    public final double getOffsetX() {
        return offsetX;
    }

    /**
     * Sets the slot.
     *
     * @param value The slot.
     */
    public final void setSlot(int value) {
        this.slot = value;
    }

    /**
     * Returns the depth.
     *
     * @return The depth.
     */
    public final int getDepth() {
        return depth;
    }

    /**
     * Sets the offsetX.
     *
     * @param value The value to set.
     */
    public final void setOffsetX(double value) {
        this.offsetX = value;
    }

    /**
     * Sets the anchor to a copy of the given pose.
     *
     * @param value The value to set.
     */
    public final void setAnchor(Pose value) {
        // A null value throws here before assignment, so the previous anchor is kept.
        this.anchor = value.copy();
    }

    /**
     * Gets the offsetY.
     *
     * @return Returns the offsetY.
     */
    public final double getOffsetY() {
        return offsetY;
    }

    /**
     * Sets the offsetY.
     *
     * @param value The value to set.
     */
    public final void setOffsetY(double value) {
        this.offsetY = value;
    }

    /**
     * Gets the slot.
     *
     * @return Returns the slot.
     */
    public final int getSlot() {
        return slot;
    }
}
