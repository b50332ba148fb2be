package app.geo.layer.document.page;

import app.pdf.cos.PdfObject;

/**
 * An outline entry: its action object and the destination it leads to.
 */
public class OutlineItem {
    private final PdfObject action;
    private final Object destination;

    public OutlineItem(PdfObject action, Object destination) {
        this.action = action;
        this.destination = destination;
    }

    public PdfObject getAction() {
        return action;
    }

    public Object getDestination() {
        return destination;
    }
}
