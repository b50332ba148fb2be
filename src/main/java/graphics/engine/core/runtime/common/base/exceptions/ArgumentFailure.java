package graphics.engine.core.runtime.common.base.exceptions;

/**
 * Thrown when an argument is not valid; may name the parameter at fault.
 */
public class ArgumentFailure extends IllegalArgumentException {
    public ArgumentFailure() {
        super();
    }

    public ArgumentFailure(String message) {
        super(message);
    }

    public ArgumentFailure(String message, Throwable cause) {
        super(message, cause);
    }

    /** An error about one argument: what is wrong, then the parameter's name. */
    public ArgumentFailure(String message, String paramName) {
        super(message + " Parameter name: " + paramName);
    }
}
