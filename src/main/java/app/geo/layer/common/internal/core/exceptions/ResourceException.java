package app.geo.layer.common.internal.core.exceptions;

/** Error raised when a resource cannot be found or used. */
public class ResourceException extends RuntimeException {

    public ResourceException() {
        super();
    }

    public ResourceException(String message) {
        super(message);
    }

    public ResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
