package app.geo.layer.imaging.internal.core.exceptions;

/** Error raised for an argument that cannot be used. */
public class InvalidArgumentException extends RuntimeException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
