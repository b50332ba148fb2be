/*
 * An unchecked exception built from a message alone, with no cause.
 */
package app.geo.layer.imaging.errors;

public class StreamReadException extends RuntimeException {

    public StreamReadException(String message) {
        super(message);
    }
}
