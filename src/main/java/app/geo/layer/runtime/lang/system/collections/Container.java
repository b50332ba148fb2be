package app.geo.layer.runtime.lang.system.collections;

import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;

/**
 * A collection whose enumerator gives its items.
 */
public interface Container extends Iterable {
    PdfItem enumerator();
}
