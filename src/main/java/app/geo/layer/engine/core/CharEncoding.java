package app.geo.layer.engine.core;

/**
 * The character encoding of a font.
 */
public interface CharEncoding {
}
