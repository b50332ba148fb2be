package app.geo.layer.engine.core;

/**
 * Glyph data of a font program.
 */
public interface GlyphData {
}
