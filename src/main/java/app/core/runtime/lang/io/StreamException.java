package app.core.runtime.lang.io;

/**
 * A failure while reading from or writing to a stream.
 */
public class StreamException extends RuntimeException {
    public StreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
