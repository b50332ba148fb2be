/*
 * Provides a font whose glyphs are parsed on demand from a glyph table and glyph stream held in a
 * FontInfo. It answers family name, PostScript name, style flags, glyph count and string widths
 * from that data. Glyphs are looked up by name or by index, and both paths end in getGlyphById,
 * which seeks the shared glyph stream and runs a charstring parser that fills a new Glyph.
 * Fallback metrics and the character map are each built lazily, once, under their own lock. String
 * widths combine character variants, the character map's key table, and either fallback metrics or
 * parsed glyph advances.
 */
package app.geo.layer.runtime.font;

import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.core.lang.common.PdfCollection.generic.GrowableList;
import app.geo.layer.runtime.lang.util.Bits;

/**
 * The font containing glyph data.
 */
public class GlyphFont extends FontBase
{
    /**
     * Null until the first getFallbackMetrics call builds it under metricsLock.
     */
    private volatile FallbackMetrics fallbackMetrics;

    /**
     * Gets the fallback metrics
     * 
     * @return The implementation of {@link MetricsProvider}
     */
    @Override
    public MetricsProvider getFallbackMetrics()
    {
        // The unlocked check skips the lock once the metrics exist. The second check inside the
        // lock stops two threads that both saw null from each building one.
        if (fallbackMetrics == null)
        {
            synchronized (metricsLock)
            {
                if (fallbackMetrics == null)
                {
                    fallbackMetrics = new FallbackMetrics(this);
                }
            }
        }

        return fallbackMetrics;
    }

    /**
     * Gets the Glyph Widths
     * 
     * @return The glyph widths
     */
    final GrowableList<Double> getGlyphWidths()
    {
        return glyphWidths;
    }

    /**
     * The current glyph stream
     */
 private GlyphStream glyphStream;

    /**
     * Gets the family name of the font.
     * 
     * @return The name of the font family.
     */
    @Override
    public String getFamilyName()
    {
        return getFontInfo().getNameTable().getFamilyName();
    }

    private FontInfo fontInfo;
    /**
     * Guards only the creation of fallbackMetrics; charMapTable has its own lock.
     */
    private Object metricsLock;

    private FontFileRef source;
    /**
     * Null until getCharMap builds it under charMapLock.
     */
    private volatile CharMapTable charMapTable;
    private GrowableList<Double> glyphWidths;


    /**
     * Gets the Postscript name of the font.
     * 
     * @return The full name of the font.
     */
    @Override
    public String getPostscriptName()
    {
        return getFontInfo().getName();
    }
    
    /**
     * Returns the font information
     * 
     * @return The {@link FontInfo} object containing font info
     */
    FontInfo getFontInfo()
    {
        return fontInfo;
    }

    /**
     * Gets the glyph tagged with key
     * 
     * @param key The key for locating the glyph
     * @return The glyph tagged with a key
     */
    @Override

    public Glyph getGlyph(GlyphKey key) {
        // Name keys resolve through the glyph table's name map and index keys go straight to
        // getGlyphById. Any other kind of key throws FontException, while an unknown name or an
        // out-of-range index gives null rather than an exception.
        GlyphName name = Bits.cast(key, GlyphName.class);
        if(name != null) {
			return getGlyphByName(name.getName());
		}
        else {

		GlyphIndex index = Bits.cast(key, GlyphIndex.class);
           if(index == null)
               throw new FontException("Integer Glyph ID is not supported for this font type.");
            return getGlyphById(index.getValue());
        }
    }

    /**
     * Gets the glyph tagged with id
     * 
     * @param glyphId The glyph id
     * @return The glyph tagged with id
     */
    public Glyph getGlyphById(int glyphId)
    {
        // Returns null when the table has no entries or the id lies outside 0..length-1; for
        // example, id 5 with 5 entries gives null.
        GlyphEntry[] entries = getFontInfo().getGlyphTable().entries;
        if (entries == null || glyphId < 0 || glyphId >= entries.length)
            return null;
        GlyphEntry entry = entries[glyphId];
        Glyph glyph = new Glyph();
        // The parser starts from the font reference's offset and reports outline events to
        // GlyphPathBuilder, which writes them into this glyph.
        GlyphParser parser = new CharStringParser(getFontInfo().getReference().getOffset());
        parser.setListener(new GlyphPathBuilder(parser, this, glyph));

        // Every lookup shares one stream, so each call seeks to its own entry before parsing. The
        // lock keeps one lookup's seek and parse from interleaving with another's.
        synchronized (glyphStream)
        {
            glyphStream.seek(entry.getOffset());
            parser.parse(glyphStream);
        }

        return glyph;
    }

    /**
     * Returns string width
     * 
     * @param text String of text
     * @param size Size of text
     * @return String width
     */
    @Override
    public double getStringWidth(String text, double size)
    {
        // Each character tries its encoding variants in order, and the first variant that yields a
        // width wins through the break. A character with no usable variant adds nothing.
        BufferKey key = ((CharMapTable) getCharMap()).getKeyTable();
        double width = 0;
        for (int i = 0; i < text.length(); i++)
        {
            int variantCount = GlyphEncoding.getVariants().countFor(text.charAt(i));
            for (int j = 0; j < variantCount; j++)
            {
                String name = GlyphEncoding.getVariants().variantFor(text.charAt(i), j);
                double w = 0;
                // Type1GlyphFont instances use fallback metrics and treat a width of 0 as not
                // found. Other fonts map the name through the key table to an index and use the
                // parsed glyph's advance.
                if (this instanceof Type1GlyphFont)
                {                    
                    w = ((FallbackMetrics)getFallbackMetrics()).getWidth(new GlyphName(name));
                    if (w != 0)
                    {
                        width += w;
                        break;
                    }
                }
                else if(key.hasKey(name))
                {
                    int index = key.indexOf(name);
                    Glyph glyph = getGlyph(new GlyphIndex(index));
                    if (glyph != null)
                    {
                        width += glyph.getAdvance();
                        break;
                    }
                }
            }
        }
        // Widths are in thousandths of the font size: a total of 1500 at size 12 gives 1500 * 12 /
        // 1000 = 18.
        return width * size / 1000.0;
    }


    /**
     * Gets the  implementation of this interface for subsetting the font.
     * 
     * @return The {@link CidFontFile} implementation for subsetting the font.
     */
    @Override
    public CidFontFile createSubsetter()
    {
        // Type1GlyphFont instances can't be subset; every other instance gets a FontSubsetter over
        // itself.
        if (this instanceof Type1GlyphFont)
            throw new UnsupportedFontException("Requested font type subsetting is not supported.");

        return new FontSubsetter(this);
    }

/**
     * Gets the implementation of {@link FontFileRef} for this instance.
     * 
     * @return The implementation of {@link FontFileRef}.
     */
    @Override
    public FontFileRef getSource()
    {
        return source;
    }

        /**
     * Gets the associated mac style
     * 
     * @return Returns the mac style flags
     */
    @Override
    public int getMacStyle()
    {
        // Bold gives 2, and italic, oblique or any nonzero italic angle ORs in 4; if nothing
        // matched, the result falls back to 1. So "Bold Italic" gives 6 and "Regular" with angle 0
        // gives 1. With no style string at all, the angle is never checked and the result is 1.
        int macStyle = 0;
        String style = getFontInfo().getNameTable().getStyle();
        double italicAngle = getFontInfo().getNameTable().getItalicAngle();

        if (style != null)
        {
            style = StringFormatter.normalize(style);

            if (StringFormatter.indexOf(style, "bold") != -1)
                macStyle = 2;
            if (italicAngle != 0 || StringFormatter.indexOf(style, "italic") != -1 || StringFormatter.indexOf(style, "oblique") != -1)
                macStyle |= 4;
        }

        if (macStyle == 0)
            macStyle = 1;

        return macStyle;
    }

    private Object lockUnused;

    private Object lockSubset;

    /**
     * Lock for character mappings
     */
    private Object charMapLock;

    /**
     * Initializes a new instance of {@link GlyphFont}.
     * 
     * @param source The font file reference.
     */
    GlyphFont(FontFileRef source) {
        // The locks, FontInfo, glyph stream and width list all exist from construction. This lets
        // the lazy getters and lookups lock on them and read them without null checks.
        this.lockUnused = new Object();
        this.lockSubset = new Object();
        this.charMapLock = new Object();
        this.metricsLock = new Object();
        this.fontInfo = new FontInfo();
        this.glyphStream = new GlyphStream();
        this.source = source;
        glyphWidths = new GrowableList<Double>();
    }

    
    /**
     * Gets the version of the font at the instance.
     * 
     * @return The version number of the font.
     */
    @Override
    public int getVersion()
    {
        return 1;
    }

    /**
     * Gets the glyph with a mapped name.
     * 
     * @param name The name mapped to the glyph.
     * @return The {@link Glyph} object containing the glyph details.
     */
public Glyph getGlyphByName(String name) {
	 // An unknown name returns null. A known name is fetched by its stored index, which
	 // getGlyphById still range-checks.
	 return getFontInfo().getGlyphTable().nameToIndex.containsKey(name) ? 
			 getGlyphById(((Integer) getFontInfo().getGlyphTable().nameToIndex.get(name)).intValue()) : null;
	
}

    /**
     * Gets the number of the {@link Glyph} in the font.
     * 
     * @return The number of {@link Glyph} in the font.
     */
@Override
public int getNumGlyphs() {
	// The glyph count is the length of the glyph table's entry array, the same bound getGlyphById
	// checks ids against.
	return ArrayBase.asArray(getFontInfo().getGlyphTable().entries).getTotalLength();
}

    /**
     * Gets the {@link CharMap} for the font.
     * 
     * @return The {@link CharMap} for the font.
     */
@Override
public CharMap getCharMap() {
	
		   // Built once on the first call, with the same double check under charMapLock that
		   // getFallbackMetrics uses.
		   if (charMapTable == null)
        {
            synchronized (charMapLock)
            {
                if (charMapTable == null)
                {
                    charMapTable = new CharMapTable(this);
                }
            }
        }

        return charMapTable;
	
}

}
