package app.pdf.codec;

import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.pdf.cos.PdfObject;

/**
 * The encryption state objects are read and written with.
 */
public interface CodecContext {
    /**
     * True when the document is encrypted, so strings and streams are encrypted on writing.
     */
    boolean isEnabled();

    /**
     * Encrypts bytes that belong to the given object.
     */
    byte[] encryptBytes(byte[] data, PdfObject owner);

    String encrypt(String text, PdfObject owner);

    String decrypt(String text, PdfObject owner);

    DataBuffer encrypt(DataBuffer data, PdfObject owner);

    DataBuffer decrypt(DataBuffer data, PdfObject owner);
}
