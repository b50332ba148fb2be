package app.geo.layer.runtime.lang.system;

/**
 * Thrown by an operation that is not implemented.
 */
public class NotImplementedException extends UnsupportedOperationException {
    public NotImplementedException() {
    }

    public NotImplementedException(String message) {
        super(message);
    }
}
