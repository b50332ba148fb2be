package app.geo.layer.core.runtime.base.exceptions;

/**
 * Thrown when a value cannot be stored in an array of the given element type.
 */
public class InvalidStoreException extends ArrayStoreException {
    public InvalidStoreException() {
        super();
    }

    public InvalidStoreException(String message) {
        super(message);
    }
}
