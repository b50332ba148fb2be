package app.geo.layer.core.internal.common.exceptions;

/** Error raised when an arithmetic operation or a size overflows. */
public class OverflowException extends ArithmeticException {
    public OverflowException(String message) {
        super(message);
    }
}
