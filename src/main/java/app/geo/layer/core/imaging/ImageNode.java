package app.geo.layer.core.imaging;

/**
 * A node of the image state tree that an image state hangs under.
 */
public class ImageNode {
}
