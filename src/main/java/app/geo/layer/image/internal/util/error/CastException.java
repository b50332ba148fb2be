package app.geo.layer.image.internal.util.error;

/** Thrown when a value is not of the type it is cast to. */
public class CastException extends RuntimeException {
    public CastException(String message) {
        super(message);
    }

    public CastException(String message, Throwable cause) {
        super(message, cause);
    }
}
