package app.geo.layer.imaging.exceptions;

/** Error raised when an image or an area of it is too large to handle. */
public class ImageSizeException extends RuntimeException {
    public ImageSizeException(String message) {
        super(message);
    }
}
