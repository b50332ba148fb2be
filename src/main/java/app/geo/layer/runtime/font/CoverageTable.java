/*
 * Defines a coverage lookup table that maps glyph indexes to coverage indexes. It registers one
 * reader for the glyph-list format and one for the glyph-range format. Both readers fill the index
 * map through putIndex, and size reports how many glyphs ended up covered.
 */
package app.geo.layer.runtime.font;

import app.geo.layer.runtime.lang.util.Bits;

/// <summary>
/// The coverage table consists of one of two formats: a list of glyph indexes
/// or ranges of glyph indexes.
/// </summary>
public class CoverageTable extends LookupTable
{

    /// <summary>
    /// Initializes the class.
    /// </summary>
    /// <param name="offset">Offset to the beginning of the table.</param>
    CoverageTable(long offset)
    {
        super(offset, "Coverage");

        initRanges();
    }

    /// <summary>
    /// Initializes the class.
    /// </summary>
    /// <param name="offset">Offset to the beginning of the table.</param>
    /// <param name="nextGroupOffset">The second offset passed to the base table.</param>
    CoverageTable(long offset, long nextGroupOffset)
    {
        super(offset, nextGroupOffset, "Coverage");

        initRanges();
    }

    /// <summary>
    /// Initializes the different format ranges.
    /// </summary>
    private void initRanges()
    {
        // Adds the reader for the format that lists all covered glyphs
        addGlyphArrayReader(new GlyphArrayReader()
        {
            @Override
            public final void read(FontReader reader)
            {
                // In the list format, a count is followed by one glyph id per entry, and each
                // glyph's coverage index is its position in the list. So ids 40 then 12 map to 0
                // and 1.
                int glyphCount = Bits.readField(reader.readInt(), 8);
                for (int i = 0; i < glyphCount; i++)
                {
                    int glyphID = reader.readInt();
                    putIndex(new GlyphIndex(Bits.readField(glyphID, 8)), i);
                }
            }
        });

        // Adds the reader for the format that lists glyph ranges
        addRangeReader(new RangeReader()
        {
            @Override
            public final void read(FontReader reader)
            {
                // In the range format, each record holds a start id, an end id, and the coverage
                // index of the start glyph.
                int rangeCount = Bits.readField(reader.readInt(), 8);
                for (int i = 0; i < rangeCount; i++)
                {
                    int startGlyphID = Bits.readField(reader.readInt(), 8);
                    int endGlyphID = Bits.readField(reader.readInt(), 8);
                    int startCoverageIndex = Bits.readField(reader.readInt(), 8);
                    // The end id is inclusive: start 5, end 7 and start coverage 2 map 5→2, 6→3
                    // and 7→4. An end below the start adds nothing.
                    for (int j = startGlyphID; j < endGlyphID + 1; j++)
                    {
                        putIndex(new GlyphIndex(j), startCoverageIndex + j - startGlyphID);
                    }
                }
            }
        });
    }

    /// <summary>
    /// Gets the number of glyphs covered by the table
    /// </summary>
    public int size()
    {
        // Counts the entries in the index map that both readers fill.
        return indexMap.size();
    }

    @Override
    protected final String getTag()
    {
        return "Coverage";
    }
}
