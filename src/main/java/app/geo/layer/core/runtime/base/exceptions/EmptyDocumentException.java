package app.geo.layer.core.runtime.base.exceptions;

/**
 * Thrown when an index or dimension is outside the valid range.
 */
public class EmptyDocumentException extends IndexOutOfBoundsException {
    public EmptyDocumentException(String message) {
        super(message);
    }

    public EmptyDocumentException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
