package app.geo.layer.imaging.exceptions;

/** Error raised when the format of an image file is not recognized or not supported. */
public class FileFormatException extends RuntimeException {
    public FileFormatException(String message) {
        super(message);
    }
}
