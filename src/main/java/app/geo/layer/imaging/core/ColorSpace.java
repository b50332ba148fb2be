package app.geo.layer.imaging.core;

/** A pixel layout, known by its bits per pixel. */
public class ColorSpace {
    private final int bitsPerPixel;

    public ColorSpace(int bitsPerPixel) {
        this.bitsPerPixel = bitsPerPixel;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }
}
