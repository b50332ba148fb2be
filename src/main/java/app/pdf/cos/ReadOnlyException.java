package app.pdf.cos;

/**
 * Thrown on an attempt to change an object that is read only.
 */
public class ReadOnlyException extends RuntimeException {
    public ReadOnlyException(String message) {
        super(message);
    }
}
