package app.geo.layer.runtime.lang.system;

/**
 * Thrown when an index lies past the end of the array it points into.
 */
public class IndexTooLargeException extends IllegalArgumentException {
    public IndexTooLargeException(String message) {
        super(message);
    }
}
