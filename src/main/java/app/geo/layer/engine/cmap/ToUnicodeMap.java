package app.geo.layer.engine.cmap;

/**
 * Maps character codes of a font to Unicode text.
 */
public interface ToUnicodeMap {
}
