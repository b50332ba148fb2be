package app.geo.layer.runtime.font;

/**
 * Reads the format of a table that lists its glyphs as ranges.
 */
interface RangeReader {
    void read(FontReader reader);
}
