package app.geo.layer.runtime.lang.system;

/**
 * Thrown when the elements of one array cannot be stored in another.
 */
public class ArrayTypeMismatchException extends PdfException {
    public ArrayTypeMismatchException(String message) {
        super(message);
    }
}
