package app.geo.layer.imaging.core;

/** Flags of image options; no named values survive, so values print as numbers. */
public final class OptionFlag {
    private OptionFlag() {
    }
}
