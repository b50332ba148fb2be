/*
 * Free-form triangle-mesh shading built on a PDF context holder; getShadingType returns the
 * constant 4.
 */
package app.geo.layer.core.shading;

import app.pdf.cos.PdfContextHolder;

/** A free-form triangle-mesh shading (ShadingType 4). */
public class FreeFormShading implements Shading {
    private final PdfContextHolder dictionary;

    /**
     * Stored as given; null is not rejected.
     */
    public FreeFormShading(PdfContextHolder dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int getShadingType() {
        return 4;
    }
}
