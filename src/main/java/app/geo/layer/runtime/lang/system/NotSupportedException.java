package app.geo.layer.runtime.lang.system;

/**
 * Thrown for an operation the object does not support.
 */
public class NotSupportedException extends UnsupportedOperationException {
    public NotSupportedException() {
        super("Specified method is not supported.");
    }
}
