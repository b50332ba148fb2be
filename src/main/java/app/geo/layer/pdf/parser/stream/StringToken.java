package app.geo.layer.pdf.parser.stream;

/**
 * A reader of the regular characters of a token, such as the text of a name.
 */
public interface StringToken {
    /**
     * Reads up to the next white-space or delimiter character, which is left unread.
     */
    String readString();
}
