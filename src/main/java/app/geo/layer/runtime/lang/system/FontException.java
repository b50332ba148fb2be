package app.geo.layer.runtime.lang.system;

/**
 * Thrown when a call is not valid in the object's current state, such as an enumeration after its
 * collection changed.
 */
public class FontException extends IllegalStateException {
    public FontException() {
        super("Operation is not valid due to the current state of the object.");
    }

    public FontException(String message) {
        super(message);
    }
}
