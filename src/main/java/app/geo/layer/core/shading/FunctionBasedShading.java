/*
 * Function-based shading built on a PDF dictionary; getShadingType returns the constant 1.
 */
package app.geo.layer.core.shading;

import app.pdf.cos.PdfDictionary;

/** A function-based shading (ShadingType 1). */
public class FunctionBasedShading implements Shading {
    private final PdfDictionary dictionary;

    /**
     * Stored as given; null is not rejected.
     */
    public FunctionBasedShading(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int getShadingType() {
        return 1;
    }
}
