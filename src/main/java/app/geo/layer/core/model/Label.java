package app.geo.layer.core.model;

/**
 * A text with a priority. setText accepts null. priority is a short, so callers narrow int values
 * themselves.
 */
public class Label extends Entity2 {

    private String text;
    private short priority;

    /**
     * Sets the priority.
     *
     * @param priority The priority.
     */
    public final void setPriority(short priority) {
        this.priority = priority;
    }

    /**
     * Returns the priority.
     *
     * @return The priority.
     */
    public final short getPriority() {
        return priority;
    }

    /**
     * Returns the text.
     *
     * @return Returns the text.
     */
    public final String getText() {
        return text;
    }

    /**
     * Sets the text.
     *
     * @param value The text.
     */
    public final void setText(final String value) {
        this.text = value;
    }
}
