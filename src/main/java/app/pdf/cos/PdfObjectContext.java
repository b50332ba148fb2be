/*
 * Per-object context holding a document, a resources object, string-keyed attributes and a parent.
 * Each of these is set and read through the PdfContext methods. The document and parent stay null
 * until they are set, while resources are created on demand.
 */
package app.pdf.cos;

import app.common.document.PdfDocument;
import app.common.maps.AttributeMap;
import app.common.tree.ObjectParent;
import app.pdf.resources.Resources;

public class PdfObjectContext implements PdfContext {
    private PdfDocument document;
    private Resources resources;
    private AttributeMap<String, Object> attributes = new AttributeMap<>();
    private ObjectParent parent;

    @Override
    public Object getAttribute(String str) {
        return this.attributes.get(str);
    }

    @Override
    public void setAttribute(String str, Object obj) {
        this.attributes.put(str, obj);
    }

    @Override
    public void setParent(ObjectParent container) {
        this.parent = container;
    }

    @Override
    public PdfDocument getDocument() {
        return this.document;
    }

    @Override
    public Resources getResources() {
        // Resources are created on the first request and then reused, so later calls return the
        // same instance.
        if (this.resources == null) {
            this.resources = Resources.create();
        }
        return this.resources;
    }

    @Override
    public void setDocument(PdfDocument pdfDocument) {
        this.document = pdfDocument;
    }

    @Override
    public ObjectParent getParentObject() {
        return this.parent;
    }
}
