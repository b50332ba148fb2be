package app.geo.layer.imaging.internal.system.helpers;

/** Converts pixel counts to the float pixel unit sizes are measured in. */
public final class Units {
    private Units() {
    }

    public static float toPixels(int pixels) {
        return pixels;
    }
}
