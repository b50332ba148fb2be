package app.geo.layer.runtime.lang.system;

/**
 * Thrown when an argument that must not be null is null; names the parameter.
 */
public class NullArgumentException extends IllegalArgumentException {
    private String paramName;

    public NullArgumentException() {
        super("Value cannot be null.");
    }

    public NullArgumentException(String paramName) {
        super("Value cannot be null. Parameter name: " + paramName);
        this.paramName = paramName;
    }

    public NullArgumentException(String paramName, String message) {
        super(message);
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
