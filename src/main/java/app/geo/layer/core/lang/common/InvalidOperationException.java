package app.geo.layer.core.lang.common;

/**
 * Thrown when a call is not valid in the object's current state.
 */
public class InvalidOperationException extends IllegalStateException {
    public InvalidOperationException() {
        super("Operation is not valid due to the current state of the object.");
    }

    public InvalidOperationException(String message) {
        super(message);
    }
}
