package app.geo.layer.runtime.font;

/**
 * A piece of a glyph's outline.
 */
interface GlyphPath {
}
