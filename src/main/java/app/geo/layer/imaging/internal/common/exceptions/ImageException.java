package app.geo.layer.imaging.internal.common.exceptions;

/** Error raised by the imaging code; a bare message often names the offending argument. */
public class ImageException extends RuntimeException {

    public ImageException(String message) {
        super(message);
    }

    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }

    /** An error about one argument: its name and what is wrong with it. */
    public ImageException(String paramName, String message) {
        super(message + " Parameter name: " + paramName);
    }
}
