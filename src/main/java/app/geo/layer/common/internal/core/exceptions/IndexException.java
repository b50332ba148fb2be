package app.geo.layer.common.internal.core.exceptions;

/** Error raised when an index lies outside the bounds of an array or collection. */
public class IndexException extends RuntimeException {

    public IndexException() {
        super();
    }

    public IndexException(String message) {
        super(message);
    }

    public IndexException(String message, Throwable cause) {
        super(message, cause);
    }
}
