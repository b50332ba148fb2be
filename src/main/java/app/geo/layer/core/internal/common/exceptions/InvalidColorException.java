package app.geo.layer.core.internal.common.exceptions;

/** Error raised for a colour component outside 0..255. */
public class InvalidColorException extends RuntimeException {
    public InvalidColorException(String message) {
        super(message);
    }
}
