package app.geo.layer.imaging.codec;

/** Raised when image metadata cannot be read or written. */
public class MetadataException extends RuntimeException {

    public MetadataException(String message) {
        super(message);
    }
}
