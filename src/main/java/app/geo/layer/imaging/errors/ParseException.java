package app.geo.layer.imaging.errors;

/** Error raised when image data cannot be read or parsed. */
public class ParseException extends RuntimeException {

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
