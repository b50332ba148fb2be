package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.RasterImage;

/** Hands pixels written to an image over to the image, after what processing it does. */
public abstract class RowProcessor {
    public abstract void process(RasterImage image, ImageContext rect, int[] buffer);
}
