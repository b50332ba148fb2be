package lib.pdf.engine.internal.runtime.system;

/** Error raised when a required argument is null; the message names the argument. */
public class ArgumentNullException extends RuntimeException {
    public ArgumentNullException(String paramName) {
        super("Value cannot be null. Parameter name: " + paramName);
    }

    public ArgumentNullException(String paramName, String message) {
        super(message + " Parameter name: " + paramName);
    }
}
