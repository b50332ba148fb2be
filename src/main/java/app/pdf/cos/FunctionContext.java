/*
 * Contract for a PDF object that also exposes size, xref source, generation, indirect flag and
 * parent.
 */
package app.pdf.cos;

import app.geo.layer.runtime.xref.XrefEntry;

public interface FunctionContext extends PdfObject, Trailerable {

    int getSize();

    XrefEntry getInputSource();

    boolean isIndirect2();

    int getGeneration();

    void setIndirect(boolean enabled);

    PdfObject getParent3() ;

    @Override
    FunctionNode getContext();

    /**
     * Marks the object as holding changes not yet written, or as written.
     */
    default void markDirty(boolean dirty) {
        getStatus().setDirty(dirty);
    }


}
