package app.geo.layer.core.runtime.base.exceptions;

/**
 * Thrown when an array has an unsupported number of dimensions.
 */
public class DimensionException extends RuntimeException {
    public DimensionException(String message) {
        super(message);
    }
}
