package app.geo.layer.imaging.core;

/** Options of a handler; defaults() gives a fresh set with every option at its default. */
public class Options {

    public static Options defaults() {
        return new Options();
    }
}
