package graphics.engine.core.runtime.common.base.exceptions;

/**
 * Thrown when an argument is not valid; may name the parameter at fault.
 */
public class ArgumentFailure extends IllegalArgumentException {
    private final String paramName;

    public ArgumentFailure() {
        this(null, null);
    }

    public ArgumentFailure(String message) {
        this(message, null);
    }

    public ArgumentFailure(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
