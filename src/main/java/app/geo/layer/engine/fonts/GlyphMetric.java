package app.geo.layer.engine.fonts;

/**
 * The metrics of one glyph.
 */
public interface GlyphMetric {
}
