package app.geo.layer.imaging.internal.core.colors;

/** How the pixels written to an image are processed, as carried by the image's tag. */
public final class ProcessingModes {
    public static final int NONE = 0;
    public static final int COLOR_MANAGED = 1;
    public static final int PASS_THROUGH = 2;

    private ProcessingModes() {
    }

    /** The mode the tag carries: an Integer tag is the mode itself; anything else is NONE. */
    public static int getMode(Object tag) {
        return tag instanceof Integer ? (Integer) tag : NONE;
    }
}
