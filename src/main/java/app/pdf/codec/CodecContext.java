package app.pdf.codec;

/**
 * The encryption state objects are read and written with.
 */
public interface CodecContext {
}
