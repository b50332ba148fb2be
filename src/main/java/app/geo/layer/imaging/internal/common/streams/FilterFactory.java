/*
 * Creates an ImageFilter for a given raster image.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.RasterImage;

public interface FilterFactory {
    public ImageFilter create(RasterImage image);
}
