package app.geo.layer.runtime.lang.system;

/**
 * Thrown when an index or dimension is outside an array's bounds.
 */
public class IndexBoundsException extends IndexOutOfBoundsException {
    public IndexBoundsException(String message) {
        super(message);
    }

    public IndexBoundsException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
