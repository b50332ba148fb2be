package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * Thrown when a key looked up is not in the collection.
 */
public class KeyNotFoundException extends RuntimeException {
    public KeyNotFoundException() {
        super("The given key was not present in the dictionary.");
    }
}
