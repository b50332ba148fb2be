/*
 * Interface for a dictionary object that can be addressed by plain string keys or by Container key
 * objects. It offers lookup, insertion and removal, key and entry views, a read-only flag, and the
 * indirect holder through getIndirect.
 */
package app.pdf.cos;

import app.common.lang.system.collections.Enumerable;
import app.geo.layer.runtime.lang.system.PdfCollection.KeySet;

public interface PdfDictionary extends PdfObject, Trailerable, Enumerable {
    PdfObject getItemByKey(Container container);

    boolean containsKeyObject(Container container);

    PdfObject getItem(String str);

    void putItem(String str, PdfObject pdfObject);

    KeySet getEntries();

    @Override
    FunctionNode getContext();

    void put(String str, PdfObject pdfObject);

    PdfObject get(String str);

    boolean isReadOnly();

    KeySet getKeys();

    boolean containsKey(String str);

    void setItemByKey(Container container, PdfObject pdfObject);

    PdfContextHolder getIndirect();

    void remove(String str);
}
