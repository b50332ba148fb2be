package app.geo.layer.imaging.internal.common.streams;

/** Switches of the library that hold for the whole process. */
public final class RuntimeFlags {
    private static volatile boolean enabled;

    private RuntimeFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
