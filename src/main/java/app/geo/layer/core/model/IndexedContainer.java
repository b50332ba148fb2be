package app.geo.layer.core.model;

public class IndexedContainer extends Container {

    /**
     * Defaults to 0; setIndex stores any int without a range check.
     */
    private int index;

    public IndexedContainer() {
        super();
    }

    /**
     * Sets the index.
     *
     * @param value The index.
     */
    public final void setIndex(int value) {
        this.index = value;
    }

    /**
     * Gets the index.
     *
     * @return The index.
     */
    public final int getIndex() {
        return index;
    }
}
