package app.geo.layer.imaging.options;

/** A transform applied to an image while its options are in use. */
public interface ImageTransformer {
}
