package app.geo.layer.runtime;

/**
 * Thrown when text does not hold a value of the expected form.
 */
public class ValueException extends RuntimeException {
    public ValueException(String message) {
        super(message);
    }
}
