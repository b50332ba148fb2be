package app.geo.layer.runtime.lang.system;

/**
 * Thrown when an argument lies outside the range of values the call accepts; names the parameter.
 */
public class ArgumentOutOfRangeException extends IllegalArgumentException {
    public ArgumentOutOfRangeException() {
        super("Specified argument was out of the range of valid values.");
    }

    public ArgumentOutOfRangeException(String paramName) {
        super("Specified argument was out of the range of valid values. Parameter name: " + paramName);
    }

    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message + " Parameter name: " + paramName);
    }
}
