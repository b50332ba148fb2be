/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package app.geo.layer.imaging.internal.system.exceptions;

public class ReadLimitException extends RuntimeException {

    public ReadLimitException(String message) {
        super(message);
    }
}
