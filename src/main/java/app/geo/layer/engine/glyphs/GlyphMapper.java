package app.geo.layer.engine.glyphs;

/**
 * Maps character codes of a font to its glyphs.
 */
public interface GlyphMapper {
}
