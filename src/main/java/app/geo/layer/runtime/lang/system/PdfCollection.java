package app.geo.layer.runtime.lang.system;

import java.util.ArrayList;

/**
 * The collection types of the runtime.
 */
public final class PdfCollection {
    private PdfCollection() {
    }

    /**
     * A set of keys that can be iterated.
     */
    public interface KeySet<T> extends Iterable<T> {
    }

    /**
     * A list of objects by position.
     */
    public static class PdfList extends ArrayList<Object> {
    }
}
