package app.geo.layer.core.model;

/**
 * start and end default to 0 and are stored independently. Nothing keeps start <= end.
 */
public class Range extends Container {

    private int start;
    private int end;

    /**
     * Sets the end.
     *
     * @param end The end.
     */
    public final void setEnd(int end) {
        this.end = end;
    }

    /**
     * Returns the start.
     *
     * @return The start.
     */
    public final int getStart() {
        return start;
    }

    /**
     * Sets the start.
     *
     * @param value The start.
     */
    public final void setStart(int value) {
        this.start = value;
    }

    /**
     * Returns the end.
     *
     * @return The end.
     */
    public final int getEnd() {
        return end;
    }
}
