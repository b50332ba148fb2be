package app.geo.layer.imaging.internal.common.exceptions;

/**
 * Thrown when an argument is outside the range of values allowed; may name the parameter.
 */
public class ArgumentRangeException extends IllegalArgumentException {
    private String paramName;

    public ArgumentRangeException(String message) {
        super(message);
    }

    public ArgumentRangeException(String paramName, String message) {
        super(message);
        this.paramName = paramName;
    }

    public ArgumentRangeException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getParamName() {
        return paramName;
    }
}
