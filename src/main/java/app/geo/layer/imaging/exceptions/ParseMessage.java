package app.geo.layer.imaging.exceptions;

/** Error raised when image data cannot be parsed; often the cause carried by a ParseException. */
public class ParseMessage extends RuntimeException {

    public ParseMessage(String message) {
        super(message);
    }

    public ParseMessage(String message, Throwable cause) {
        super(message, cause);
    }
}
