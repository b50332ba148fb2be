package app.geo.layer.runtime.lang.system;

/**
 * Thrown when an array would have more dimensions than allowed.
 */
public class DimensionLimitException extends PdfException {
    public DimensionLimitException(String message) {
        super(message);
    }
}
