package app.geo.layer.core.lang.common;

/**
 * Thrown for an operation the object does not support.
 */
public class Maths extends UnsupportedOperationException {
    public Maths() {
        super("Specified method is not supported.");
    }

    public Maths(String message) {
        super(message);
    }
}
