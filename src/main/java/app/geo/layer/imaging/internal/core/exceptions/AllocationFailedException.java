package app.geo.layer.imaging.internal.core.exceptions;

/** Error raised when a buffer cannot be allocated. */
public class AllocationFailedException extends RuntimeException {
    public AllocationFailedException(String message) {
        super(message);
    }
}
