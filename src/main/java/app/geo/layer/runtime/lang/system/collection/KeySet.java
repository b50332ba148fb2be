package app.geo.layer.runtime.lang.system.collection;

import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;

/**
 * A collection that gives its items through pdfIterator and fills them into an array.
 */
public interface KeySet extends Iterable<Object> {
    /**
     * The collection's value: the object that stands for it.
     */
    Object getValue();

    PdfItem pdfIterator();

    int size();

    /**
     * Writes the items into consecutive positions of the array, starting at index.
     */
    void fill(ArrayBase array, int index);
}
