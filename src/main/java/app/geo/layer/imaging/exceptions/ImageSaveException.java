package app.geo.layer.imaging.exceptions;

/** Error raised when an image cannot be saved. */
public class ImageSaveException extends RuntimeException {
    public ImageSaveException(String message, Throwable cause) {
        super(message, cause);
    }
}
