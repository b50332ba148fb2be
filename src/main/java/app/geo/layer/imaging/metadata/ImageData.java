package app.geo.layer.imaging.metadata;

/** Metadata table of an image. */
public class ImageData {
}
