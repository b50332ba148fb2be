/*
 * Interface for an array object in the object model: indexed get, set, insert and remove, bulk and
 * single add, a count, the list of object references it holds, and an item iterator.
 */
package app.pdf.cos;

import app.common.lang.system.collections.Enumerable;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;

public interface PdfArray extends PdfObject, Trailerable, Enumerable {
    PdfObject get(int index);

    void addAll(PdfObject... items);

    void add(PdfObject pdfObject);

    void removeAt(int index);

    @Override
    FunctionNode getContext();

    int getCount();

    void set(int index, PdfObject pdfObject);

    void insert(PdfObject pdfObject, int index);

    PdfList getObjectRefs();

    app.geo.layer.runtime.lang.system.PdfCollection.PdfItem itemIterator();

    void removeItem(PdfObject pdfObject);
}
