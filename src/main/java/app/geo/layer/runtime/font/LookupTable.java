package app.geo.layer.runtime.font;

import java.util.HashMap;
import java.util.Map;

/**
 * A table of a font found at an offset, mapping glyphs to indexes. It holds one reader for each
 * format the table may come in.
 */
abstract class LookupTable {
    private final long offset;
    private final long nextGroupOffset;
    private final String name;
    private GlyphArrayReader glyphArrayReader;
    private RangeReader rangeReader;

    /** Index of each glyph the table covers. */
    protected final Map<GlyphIndex, Integer> indexMap = new HashMap<GlyphIndex, Integer>();

    LookupTable(long offset, String name) {
        this(offset, 0, name);
    }

    LookupTable(long offset, long nextGroupOffset, String name) {
        this.offset = offset;
        this.nextGroupOffset = nextGroupOffset;
        this.name = name;
    }

    /** Sets the reader for the format that lists the glyphs one by one. */
    protected final void addGlyphArrayReader(GlyphArrayReader reader) {
        this.glyphArrayReader = reader;
    }

    /** Sets the reader for the format that lists the glyphs as ranges. */
    protected final void addRangeReader(RangeReader reader) {
        this.rangeReader = reader;
    }

    protected final void putIndex(GlyphIndex glyph, int index) {
        indexMap.put(glyph, index);
    }

    protected abstract String getTag();
}
