package app.geo.layer.core.model;

/**
 * A box kept as separate min and max values per axis, plus an index. No setter compares a min with
 * its max, so nothing here keeps min <= max; callers must set both sides consistently.
 */
public class Bounds extends AbstractCoordinate {

    /**
     * Defaults to 0 and takes any int without a range check.
     */
    private int index;
    /**
     * Every coordinate defaults to 0.0, so a box with no setters called has zero size on every
     * axis.
     */
    private double minX;
    private double minY;
    private double minZ;
    private double maxX;
    private double maxY;
    private double maxZ;

    /**
     * Gets the index.
     *
     * @return The index.
     */
    public final int getIndex() {
        return index;
    }

    /**
     * Sets the maxX position.
     *
     * @param maxX The maxX position.
     */
    public final void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    /**
     * Gets the minX position.
     *
     * @return The minX position.
     */
    public final double getMinX() {
        return minX;
    }

    /**
     * Gets the maxY position.
     *
     * @return The maxY position.
     */
    public final double getMaxY() {
        return maxY;
    }

    /**
     * Sets the index.
     *
     * @param index The index.
     */
    public final void setIndex(final int index) {
        this.index = index;
    }

    /**
     * Gets the minY position.
     *
     * @return The minY position.
     */
    public final double getMinY() {
        return minY;
    }

    /**
     * Sets the minZ position.
     *
     * @param minZ The minZ position.
     */
    public final void setMinZ(final double minZ) {
        this.minZ = minZ;
    }

    /**
     * Sets the maxZ position.
     *
     * @param maxZ The maxZ position.
     */
    public final void setMaxZ(final double maxZ) {
        this.maxZ = maxZ;
    }

    /**
     * Gets the maxX position.
     *
     * @return The maxX position.
     */
    public final double getMaxX() {
        return maxX;
    }

    /**
     * Sets the minY position.
     *
     * @param minY The minY position.
     */
    public final void setMinY(final double minY) {
        this.minY = minY;
    }

    /**
     * Gets the minZ position.
     *
     * @return The minZ position.
     */
    public final double getMinZ() {
        return minZ;
    }

    /**
     * Sets the maxY position.
     *
     * @param maxY The maxY position.
     */
    public final void setMaxY(final double maxY) {
        this.maxY = maxY;
    }

    /**
     * Sets the minX position.
     *
     * @param minX The minX position.
     */
    public final void setMinX(final double minX) {
        this.minX = minX;
    }

    /**
     * Gets the maxZ position.
     *
     * @return The maxZ position.
     */
    public final double getMaxZ() {
        return maxZ;
    }
}
