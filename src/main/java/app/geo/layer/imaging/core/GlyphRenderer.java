package app.geo.layer.imaging.core;

/**
 * Glyph renderer.
 */
public interface GlyphRenderer extends ResourceTable {
	/**
	 * Draws glyphs.
	 */
	void drawGlyphs(ImageContext state, long[] glyphs, Point positions,
			Point metrics);
}
