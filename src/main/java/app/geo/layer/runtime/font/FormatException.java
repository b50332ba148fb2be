package app.geo.layer.runtime.font;

/**
 * Thrown when a font table does not have the format it should.
 */
public class FormatException extends RuntimeException {
    public FormatException(String message) {
        super(message);
    }
}
