package app.geo.layer.core.runtime.base.exceptions;

/**
 * Thrown when the element types of two arrays do not allow a copy between them.
 */
public class IncompatibleTypesException extends RuntimeException {
    public IncompatibleTypesException(String message) {
        super(message);
    }
}
