package app.geo.layer.core.system.runtime.exceptions;

/**
 * Thrown when a call is not valid for the object's current state.
 */
public class InvalidStateException extends IllegalStateException {
    public InvalidStateException(String message) {
        super(message);
    }
}
