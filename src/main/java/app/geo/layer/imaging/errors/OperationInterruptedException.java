/*
 * An unchecked exception that carries only a message, with no cause.
 */
package app.geo.layer.imaging.errors;

public class OperationInterruptedException extends RuntimeException {

    public OperationInterruptedException(String message) {
        super(message);
    }
}
