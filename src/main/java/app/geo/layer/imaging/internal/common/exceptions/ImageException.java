package app.geo.layer.imaging.internal.common.exceptions;

/** Error raised by the imaging code; a bare message often names the offending argument. */
public class ImageException extends RuntimeException {

    public ImageException(String message) {
        super(message);
    }

    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
