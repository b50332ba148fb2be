package app.geo.layer.runtime.lang.system;

/**
 * Thrown when a collection does not support the operation, such as changing a fixed size.
 */
public class Maths extends UnsupportedOperationException {
    public Maths(String message) {
        super(message);
    }
}
