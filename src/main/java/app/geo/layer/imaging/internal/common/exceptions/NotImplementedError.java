package app.geo.layer.imaging.internal.common.exceptions;

/** Raised by an operation that has no implementation. */
public class NotImplementedError extends RuntimeException {

    public NotImplementedError() {
        super("The method or operation is not implemented.");
    }

    public NotImplementedError(String message) {
        super(message);
    }
}
