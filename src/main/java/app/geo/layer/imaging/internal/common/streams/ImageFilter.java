package app.geo.layer.imaging.internal.common.streams;

/**
 * A filter made for a raster image by a FilterFactory.
 */
public interface ImageFilter {
}
