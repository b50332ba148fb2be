package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.ImageContext;

/** Writes ARGB pixels into an image. */
public interface PixelAccessor {
    void processPixels(ImageContext rect, int[] pixels);

    void setPixel(int x, int y, int color);
}
