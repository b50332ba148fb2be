package app.geo.layer.engine.util;

import app.pdf.cos.NumericValue;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfArray2;
import app.pdf.cos.PdfName;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.PdfObject;
import app.pdf.cos.Trailerable;

/**
 * Makes the PDF objects a document model builds: names, numbers and arrays owned by a
 * trailerable.
 */
public final class PdfFactory {
    private PdfFactory() {
    }

    public static PdfArray createArray(Trailerable owner) {
        return new PdfArray2(owner);
    }

    /**
     * An array of the numbers, in order.
     */
    public static PdfArray createNumberArray(Trailerable owner, double[] values) {
        PdfArray array = createArray(owner);
        for (double value : values) {
            array.add(createNumber(value));
        }
        return array;
    }

    public static PdfNumber createNumber(double value) {
        return new NumericValue(value);
    }

    public static PdfObject createName(String name) {
        return new PdfName(name);
    }
}
