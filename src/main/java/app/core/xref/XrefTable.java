package app.core.xref;

import app.geo.layer.runtime.xref.XrefEntry;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfObject;

/**
 * The document's cross-reference table.
 */
public interface XrefTable {
    /**
     * Adds the indirect object to the table.
     */
    void register(FunctionContext object);

    /**
     * The object number the table holds for the given one.
     */
    int resolveObjectId(int objectId);

    XrefEntry getEntry(FunctionContext object);

    boolean contains(FunctionContext object);

    PdfObject getObject(int objectId, int generation);

    void setIndirect(FunctionContext object, boolean indirect);

    /**
     * The document the table belongs to, which new indirect objects are created in.
     */
    app.pdf.cos.Trailerable getOwner();

    /**
     * A new object number, one above the highest the table has given out.
     */
    int nextObjectNumber();
}
