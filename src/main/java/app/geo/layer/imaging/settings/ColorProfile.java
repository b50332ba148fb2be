package app.geo.layer.imaging.settings;

/** The colour model of an image's pixel data. */
public class ColorProfile {
}
