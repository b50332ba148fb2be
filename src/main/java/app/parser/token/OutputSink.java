package app.parser.token;

import app.geo.layer.runtime.lang.system.Disposable;
import app.pdf.core.document.parser.context.ParserContext;

/**
 * Output sink interface.
 *
 * Provides methods for writing text and binary data to the output.
 */
public interface OutputSink extends ContextAware, Disposable {
    /**
     * Returns the latest written byte.
     * @return the most recently written byte
     */
    byte getByte();

    /**
     * Writes a byte to the output.
     * @param value the byte to write
     */
    void putByte(byte value);

    /**
     * Writes a character to the output.
     * @param c the character to write
     */
    void writeChar(char c);

    /**
     * Returns the context for this sink.
     * @return the context object
     */
    @Override
    ParserContext getContext();

    /**
     * Writes a string to the output.
     * @param text the string to write
     */
    void writeText(String text);

    /**
     * Writes a byte array to the output.
     * @param data the byte array to write
     */
    void write(byte[] data);

    /**
     * Writes a portion of a byte array to the output.
     * @param data the byte array containing data
     * @param offset the start offset in the array
     * @param count the number of bytes to write
     */
    void write(byte[] data, int offset, int count);

    /**
     * The number of bytes written so far: where the next byte goes.
     */
    long getPosition();
}
