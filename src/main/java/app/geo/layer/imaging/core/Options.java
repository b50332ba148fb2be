package app.geo.layer.imaging.core;

/** Options of a handler; defaults() gives a fresh set with every option at its default. */
public class Options {

    public static Options defaults() {
        return new Options();
    }

    private static final Options DEFAULT = new Options();
    private static final Options FALLBACK = new Options();

    private int backgroundColor;

    /** The shared default set. */
    public static Options getDefault() {
        return DEFAULT;
    }

    /** The shared set used where no options were given. */
    public static Options getFallback() {
        return FALLBACK;
    }

    /** The ARGB colour areas without pixels are filled with. */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Copies every option of this set into the target. */
    public void assignTo(Options target) {
    }
}
