/*
 * Radial shading built on a PDF dictionary; getShadingType returns the constant 3.
 */
package app.geo.layer.core.shading;

import app.pdf.cos.PdfDictionary;

/** A radial shading (ShadingType 3). */
public class RadialShading implements Shading {
    private final PdfDictionary dictionary;

    /**
     * Stored as given; null is not rejected.
     */
    public RadialShading(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int getShadingType() {
        return 3;
    }
}
