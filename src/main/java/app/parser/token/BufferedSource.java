package app.parser.token;

import app.geo.layer.runtime.lang.system.Disposable;

/**
 * The buffer getter and setter let a caller save the buffer before a trial match and restore it
 * afterwards.
 */
public interface BufferedSource extends Disposable {
    /**
     * Reads the next token.
     *
     * @return the state code of the token read.
     */
    int readToken();

    /**
     * Returns the current buffer.
     *
     * @return the buffer as byte array.
     */
    byte[] getBuffer();

    /**
     * Sets the buffer.
     *
     * @param val the new buffer value.
     */
    void setBuffer(byte[] val);
}
