package app.geo.layer.imaging.decoded;

/** Error raised when image data does not have the expected form. */
public class ImageFormatException extends RuntimeException {
    public ImageFormatException(String message) {
        super(message);
    }
}
