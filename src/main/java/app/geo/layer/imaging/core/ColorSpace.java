package app.geo.layer.imaging.core;

/** A pixel layout, known by its bits per pixel. */
public class ColorSpace {
    private static final ColorSpace ARGB = new ColorSpace(32);

    private final int bitsPerPixel;

    public ColorSpace(int bitsPerPixel) {
        this.bitsPerPixel = bitsPerPixel;
    }

    /** 32-bit ARGB: 8 bits each of alpha, red, green and blue. */
    public static ColorSpace getArgb() {
        return ARGB;
    }

    /** The layout images use unless they say otherwise: ARGB. */
    public static ColorSpace getDefault() {
        return ARGB;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }
}
