package app.geo.layer.imaging.net.protocol.streams.errors;

/** Raised when a read goes past the end of a stream. */
public class EndOfStreamException extends RuntimeException {

    public EndOfStreamException() {
        super("Unable to read beyond the end of the stream.");
    }
}
