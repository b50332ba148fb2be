package app.geo.layer.imaging.core;

/** The colour palette an image is drawn with. */
public interface ImageCallback {
}
