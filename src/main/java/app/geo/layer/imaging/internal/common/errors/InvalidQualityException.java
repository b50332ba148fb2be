package app.geo.layer.imaging.internal.common.errors;

/** Thrown when an encoding quality is out of its range. */
public class InvalidQualityException extends RuntimeException {
    public InvalidQualityException(String message) {
        super(message);
    }
}
