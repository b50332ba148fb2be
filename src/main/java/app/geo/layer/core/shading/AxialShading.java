/*
 * Axial shading built on a PDF dictionary; getShadingType returns the constant 2.
 */
package app.geo.layer.core.shading;

import app.pdf.cos.PdfDictionary;

/** An axial shading (ShadingType 2). */
public class AxialShading implements Shading {
    private final PdfDictionary dictionary;

    /**
     * Stored as given; null is not rejected.
     */
    public AxialShading(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int getShadingType() {
        return 2;
    }
}
