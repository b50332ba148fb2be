package app.geo.layer.runtime.font;

/**
 * Reads the format of a table that lists its glyphs one by one.
 */
interface GlyphArrayReader {
    void read(FontReader reader);
}
