package app.geo.layer.runtime.font;

/**
 * Thrown when a font holds another number of tables than its count says.
 */
public class TableCountException extends RuntimeException {
    public TableCountException(String message) {
        super(message);
    }
}
