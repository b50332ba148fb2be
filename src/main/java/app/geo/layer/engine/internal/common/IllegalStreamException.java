package app.geo.layer.engine.internal.common;

/**
 * Thrown when a stream is used in a way it does not allow.
 */
public class IllegalStreamException extends RuntimeException {
    public IllegalStreamException(String message) {
        super(message);
    }
}
