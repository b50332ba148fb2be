/*
 * Immutable value holding an image's sample layout: width, height, bits per sample, colour mode
 * and plane count. All five are set once in the constructor and read through getters.
 */
package app.geo.layer.imaging.internal.core.header;

/** The layout of an image's samples: size, bits per sample, colour mode and planes. */
public class ImageHeader {
    private final int width;
    private final int height;
    private final int bitsPerSample;
    private final int colorMode;
    private final int planeCount;

    /**
     * Values are stored as given, so a zero or negative size passes through unchanged.
     */
    public ImageHeader(int width, int height, int bitsPerSample, int colorMode, int planeCount) {
        this.width = width;
        this.height = height;
        this.bitsPerSample = bitsPerSample;
        this.colorMode = colorMode;
        this.planeCount = planeCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getPlaneCount() {
        return planeCount;
    }
}
