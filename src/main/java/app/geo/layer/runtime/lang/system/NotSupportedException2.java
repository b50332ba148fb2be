package app.geo.layer.runtime.lang.system;

/**
 * Thrown for an operation the object does not support, such as removing through an enumerator.
 */
public class NotSupportedException2 extends UnsupportedOperationException {
    public NotSupportedException2() {
        super("Specified method is not supported.");
    }
}
