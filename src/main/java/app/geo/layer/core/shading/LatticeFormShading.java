/*
 * Lattice-form triangle-mesh shading built on a PDF context holder; getShadingType returns the
 * constant 5.
 */
package app.geo.layer.core.shading;

import app.pdf.cos.PdfContextHolder;

/** A lattice-form triangle-mesh shading (ShadingType 5). */
public class LatticeFormShading implements Shading {
    private final PdfContextHolder dictionary;

    /**
     * Stored as given; null is not rejected.
     */
    public LatticeFormShading(PdfContextHolder dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int getShadingType() {
        return 5;
    }
}
