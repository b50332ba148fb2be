package app.parser.context;

/**
 * Thrown when PDF text does not have the form expected.
 */
public class PdfSyntaxException extends RuntimeException {
    public PdfSyntaxException() {
        super("Invalid PDF syntax.");
    }

    public PdfSyntaxException(String message) {
        super(message);
    }

    public PdfSyntaxException(Throwable cause) {
        super(cause);
    }
}
