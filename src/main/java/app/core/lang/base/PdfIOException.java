package app.core.lang.base;

/**
 * An input or output failure while reading or writing a PDF.
 */
public class PdfIOException extends RuntimeException {
    public PdfIOException(Throwable cause) {
        super(cause);
    }
}
