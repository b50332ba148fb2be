package app.geo.layer.imaging.fileformats;

/** Settings of the compressed image data (DCT settings of a JPEG image). */
public class ImageMetadata {
}
