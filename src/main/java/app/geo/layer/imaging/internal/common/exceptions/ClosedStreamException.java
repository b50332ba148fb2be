/*
 * An unchecked exception that holds only the message it is given.
 */
package app.geo.layer.imaging.internal.common.exceptions;

public class ClosedStreamException extends RuntimeException {

    public ClosedStreamException(String message) {
        super(message);
    }
}
