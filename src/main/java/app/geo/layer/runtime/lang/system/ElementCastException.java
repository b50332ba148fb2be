package app.geo.layer.runtime.lang.system;

/**
 * Thrown when a value cannot be stored as an array's element type.
 */
public class ElementCastException extends ClassCastException {
    public ElementCastException() {
    }

    public ElementCastException(String message) {
        super(message);
    }
}
