package pdf.document;

/**
 * Character tests for PDF text.
 */
public final class StringCodec {
    private StringCodec() {
    }

    /**
     * True for carriage return and line feed, the end-of-line characters of PDF.
     */
    public static boolean isLineBreak(char c) {
        return c == '\r' || c == '\n';
    }
}
