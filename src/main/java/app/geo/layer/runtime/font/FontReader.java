package app.geo.layer.runtime.font;

/**
 * Reads the values of a font's tables in order.
 */
interface FontReader {
    int readInt();

    /** Reads a four-character table tag. */
    String readTag();

    void seek(long position);
}
