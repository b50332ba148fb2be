package app.geo.layer.imaging.exceptions;

/** Error raised when an image operation fails. */
public class ImageRuntimeException extends RuntimeException {
    public ImageRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
