package app.geo.layer.imaging.internal.common.exceptions;

/** Error raised for an argument (often a colour or index) outside what is supported. */
public class UnsupportedColorException extends RuntimeException {
    public UnsupportedColorException() {
        this(null, (String) null);
    }

    public UnsupportedColorException(String message) {
        this(null, message);
    }

    public UnsupportedColorException(String message, Throwable cause) {
        super(message, cause);
    }

    /** An error about one argument: its name, the value it had and what is wrong with it. */
    public UnsupportedColorException(String paramName, Object actualValue, String message) {
        this(paramName, (message == null ? "" : message + " ") + "Actual value was " + actualValue + ".");
    }

    public UnsupportedColorException(String paramName, String message) {
        super(paramName == null ? message : (message == null ? "" : message + " ") + "Parameter name: " + paramName);
    }
}
