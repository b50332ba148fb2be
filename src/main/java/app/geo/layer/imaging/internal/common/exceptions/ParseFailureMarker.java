package app.geo.layer.imaging.internal.common.exceptions;

/** Raised when an operation is not valid for the object's current state. */
public class ParseFailureMarker extends RuntimeException {

    public ParseFailureMarker() {
        super("Operation is not valid due to the current state of the object.");
    }

    public ParseFailureMarker(String message) {
        super(message);
    }
}
