package app.geo.layer.core.runtime.base.exceptions;

/**
 * Thrown when an array has the wrong number of dimensions for the operation.
 */
public class RankException extends RuntimeException {
    public RankException(String message) {
        super(message);
    }
}
