package app.geo.layer.runtime.font;

/**
 * Reads the values of a font's tables in order.
 */
interface FontReader {
    int readInt();
}
