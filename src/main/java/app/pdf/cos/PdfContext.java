package app.pdf.cos;

import app.common.document.PdfDocument;
import app.common.tree.ObjectParent;
import app.pdf.resources.Resources;

/**
 * Context of an object: the document it belongs to, its resources, its parent and named
 * attributes.
 */
public interface PdfContext extends FunctionNode {
    Object getAttribute(String str);

    void setAttribute(String str, Object obj);

    void setParent(ObjectParent container);

    PdfDocument getDocument();

    Resources getResources();

    void setDocument(PdfDocument pdfDocument);

    ObjectParent getParentObject();
}
