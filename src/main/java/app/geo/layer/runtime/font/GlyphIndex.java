package app.geo.layer.runtime.font;

/**
 * Identifies a glyph by its index in the font. Two are equal when their indexes are.
 */
final class GlyphIndex {
    private final int index;

    public GlyphIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GlyphIndex && ((GlyphIndex) obj).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
