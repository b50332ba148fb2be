package app.geo.layer.imaging.core;

/** How raw data is laid out: the pixel format and the bytes per row. */
public class ParseOptions {
    private ColorSpace pixelFormat;
    private int lineSize;

    public ColorSpace getPixelFormat() {
        return pixelFormat;
    }

    public int getLineSize() {
        return lineSize;
    }
}
