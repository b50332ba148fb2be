package pdf.document2;

import app.pdf.cos.NumericValue;
import app.pdf.cos.PdfName;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.PdfObject;

/**
 * Helpers for PDF objects.
 */
public final class PdfObjects {
    private PdfObjects() {
    }

    public static PdfName createName(String name) {
        return new PdfName(name);
    }

    public static PdfNumber createInteger(int value) {
        return new NumericValue(value);
    }

    /** The object an indirect reference points to; any other object as it is. */
    public static PdfObject unwrap(PdfObject object) {
        if (object != null && object.isIndirectObject()) {
            return object.getParentObject().getParent3();
        }
        return object;
    }
}
