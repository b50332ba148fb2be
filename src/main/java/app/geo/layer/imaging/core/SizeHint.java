package app.geo.layer.imaging.core;

/** A width and height in pixels. */
public class SizeHint {
    private final int width;
    private final int height;

    public SizeHint(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A copy of the given size. */
    public static SizeHint from(SizeHint size) {
        return new SizeHint(size.width, size.height);
    }
}
