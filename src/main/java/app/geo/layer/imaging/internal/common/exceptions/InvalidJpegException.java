package app.geo.layer.imaging.internal.common.exceptions;

/** Raised when JPEG data or a resource handed to the JPEG code is not valid. */
public class InvalidJpegException extends RuntimeException {

    public InvalidJpegException(String message) {
        super(message);
    }
}
