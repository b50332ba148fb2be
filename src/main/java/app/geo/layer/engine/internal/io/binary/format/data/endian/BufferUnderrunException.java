package app.geo.layer.engine.internal.io.binary.format.data.endian;

/**
 * Thrown when fewer bytes remain than a read needs.
 */
public class BufferUnderrunException extends RuntimeException {
    public BufferUnderrunException(String message) {
        super(message);
    }
}
