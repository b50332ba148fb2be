package app.geo.layer.runtime.lang.system;

/**
 * Thrown when comparing two items fails, or a sorted collection finds itself out of order.
 */
public class ComparerException extends RuntimeException {
    public ComparerException(String message) {
        super(message);
    }
}
