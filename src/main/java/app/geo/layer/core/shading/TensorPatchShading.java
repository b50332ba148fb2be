/*
 * Tensor-product patch mesh shading built on a PDF context holder; getShadingType returns the
 * constant 7.
 */
package app.geo.layer.core.shading;

import app.pdf.cos.PdfContextHolder;

/** A tensor-product patch mesh shading (ShadingType 7). */
public class TensorPatchShading implements Shading {
    private final PdfContextHolder dictionary;

    /**
     * Stored as given; null is not rejected.
     */
    public TensorPatchShading(PdfContextHolder dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int getShadingType() {
        return 7;
    }
}
