package app.parser.token;

import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.pdf.cos.PdfObject;
import app.pdf.cos.Trailerable;
import app.pdf.core.document.parser.context.ParserContext;

/**
 * Token reader interface.
 *
 * Provides methods for character-level reading, byte operations
 * and positioning.
 */
public interface TokenReader extends ContextAware, Disposable {
    /**
     * Attempts to read one of the provided arguments at the current position.
     * @param args array of possible matches
     * @param types array of corresponding types
     * @param caseSensitive whether matching should be case-sensitive
     * @return the matched value
     */
    String readChoice(String[] args, String[] types, boolean caseSensitive);

    /**
     * Returns the next character without moving the position.
     * @return the peeked character
     */
    char peek();

    /**
     * Reads the next byte.
     * @return the next byte
     */
    byte readByte();

    /**
     * Reads up to len characters into the buffer starting at off.
     * @param buf character buffer to fill
     * @param off offset in buffer to start storing data
     * @param len maximum number of characters to read
     * @return number of characters read
     */
    int readChars(char[] buf, int off, int len);

    /**
     * Returns count bytes from the current position.
     * @param count the number of bytes
     * @return byte array of the data
     */
    byte[] peekBytes(int count);

    /**
     * Reads up to len bytes into the buffer starting at off.
     * @param buf byte buffer to fill
     * @param off offset in buffer to start storing data
     * @param len maximum number of bytes to read
     * @return number of bytes read
     */
    int readBytes(byte[] buf, int off, int len);

    /**
     * Reads a single byte.
     *
     * @return the byte read
     */
    byte readRawByte();

    /**
     * Reads the next character.
     * @return the next character
     */
    char readChar();

    /**
     * Reads text from the current position.
     * @return the text as string
     */
    String readLine();

    /**
     * Reads count characters and returns them as a string.
     * @param count the number of characters to read
     * @return the extracted string
     */
    String readString(int count);

    /**
     * Reads an object for the given holder.
     * @param holder the holder object
     * @return the object read
     */
    PdfObject openSection(Trailerable holder);

    /**
     * Returns the buffer used by this reader.
     * @return the DataBuffer instance
     */
    DataBuffer getLexer();

    /**
     * Takes and returns nothing, so its only effect is on this reader's own state, which later
     * reads see.
     */
    void skipWhitespace();

    /**
     * Takes and returns nothing, so its only effect is on this reader's own state, which later
     * reads see.
     */
    void skipLine();

    /**
     * Takes and returns nothing, so its only effect is on this reader's own state.
     */
    void markPosition();

    /**
     * Returns the context for this reader.
     * @return the context object
     */
    @Override
    ParserContext getContext();

    /**
     * The offset of the next byte to read.
     */
    long getPosition();

    /**
     * Moves the position: seekType 0 counts from the start, 1 from the current position, 2 from
     * the end.
     */
    long seek(long offset, int seekType);

    boolean isAtEnd();

    /**
     * The kind of the token at the current position, which is not consumed.
     */
    TokenType currentToken();

    /**
     * The kind of the token at the current position, which is not consumed.
     */
    TokenType peekToken();

    /**
     * The lexer that tells the state code of the token ahead.
     */
    BufferedSource getSource();
}
