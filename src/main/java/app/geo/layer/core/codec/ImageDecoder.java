package app.geo.layer.core.codec;

/**
 * The decoder settings a scene is built with.
 */
public class ImageDecoder {
}
