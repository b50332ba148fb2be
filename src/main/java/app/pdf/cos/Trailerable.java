/*
 * Supplies the document-wide state an object needs, chiefly the cross-reference table that
 * FunctionCore uses to register, resolve and look up indirect objects, along with the document
 * root.
 */
package app.pdf.cos;

import app.core.xref.XrefTable;
import app.pdf.codec.CodecContext;

public    interface Trailerable {


    /**
     * Retrieves PDF trailer.
     *
     * @return A PDF trailer.
     */
    XrefTable getTrailer();



    /**
     * Gets codec context.
     *
     * @return A codec context.
     */
    CodecContext getCodecContext();

    /**
     * Gets object context.
     *
     * @return An object context.
     */
    FunctionNode getContext();

    /**
     * Gets object's delegate.
     *
     * @return An object's delegate.
     */
    Trailerable getDelegate();

    /**
     * Gets document's root.
     *
     * @return A document's root.
     */
    PdfDictionary getRoot();

    String getName2();
}
