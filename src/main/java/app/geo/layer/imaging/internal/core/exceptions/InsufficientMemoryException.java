package app.geo.layer.imaging.internal.core.exceptions;

/** Error raised when there is not enough memory for an operation. */
public class InsufficientMemoryException extends RuntimeException {
    public InsufficientMemoryException() {
        super("Insufficient memory to continue the execution of the program.");
    }
}
