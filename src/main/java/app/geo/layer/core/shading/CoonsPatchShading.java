/*
 * Coons patch mesh shading built on a PDF context holder; getShadingType returns the constant 6.
 */
package app.geo.layer.core.shading;

import app.pdf.cos.PdfContextHolder;

/** A Coons patch mesh shading (ShadingType 6). */
public class CoonsPatchShading implements Shading {
    private final PdfContextHolder dictionary;

    /**
     * Stored as given; null is not rejected.
     */
    public CoonsPatchShading(PdfContextHolder dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int getShadingType() {
        return 6;
    }
}
