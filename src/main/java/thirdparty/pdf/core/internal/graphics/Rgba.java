package thirdparty.pdf.core.internal.graphics;

/**
 * A colour as alpha, red, green and blue components from 0 to 255.
 */
public final class Rgba {
    private final int alpha;
    private final int red;
    private final int green;
    private final int blue;

    public Rgba(int alpha, int red, int green, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * The components packed as ARGB into one int.
     */
    public int packed() {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }
}
