package app.geo.layer.core.internal.common.exceptions;

/** Error raised when a name is not one of the constants of a table. */
public class LookupException extends RuntimeException {
    public LookupException(String message) {
        super(message);
    }
}
