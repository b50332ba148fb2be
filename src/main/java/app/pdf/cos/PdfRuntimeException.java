package app.pdf.cos;

/**
 * A failure while building a PDF object.
 */
public class PdfRuntimeException extends RuntimeException {
    public PdfRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
