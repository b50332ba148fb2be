package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.RasterImage;

/** Holds the pixel source bound to an image. */
public class PixelSourceHolder {
    private PixelSource source;

    public PixelSourceHolder(RasterImage owner) {
    }

    public PixelSource getSource() {
        return source;
    }

    void setSource(PixelSource source) {
        this.source = source;
    }
}
