package pdf.document2;

import app.pdf.cos.PdfObject;

/**
 * Helpers for PDF objects.
 */
public final class PdfObjects {
    private PdfObjects() {
    }

    /** The object an indirect reference points to; any other object as it is. */
    public static PdfObject unwrap(PdfObject object) {
        if (object != null && object.isIndirectObject()) {
            return object.getParentObject().getParent3();
        }
        return object;
    }
}
