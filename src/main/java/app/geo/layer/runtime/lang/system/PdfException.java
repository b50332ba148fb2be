package app.geo.layer.runtime.lang.system;

/**
 * An error in reading, writing or handling a PDF; may name the parameter it concerns.
 */
public class PdfException extends RuntimeException {
    private String paramName;

    public PdfException() {
    }

    public PdfException(String message) {
        super(message);
    }

    public PdfException(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
