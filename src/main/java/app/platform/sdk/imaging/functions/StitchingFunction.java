/*
 * Validates a stitching function's dictionary when it is constructed and throws PdfException on a
 * bad layout. Domain must hold exactly one min/max pair. When Functions lists more than one
 * function, the Bounds must start no lower than Domain0, rise strictly and end below Domain1.
 */
package app.platform.sdk.imaging.functions;

import app.geo.layer.runtime.lang.system.PdfException;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfObject;
import app.pdf.cos.FunctionContext;

/**
 * A function which combines two or more functions to form a new function.
 */
public final class StitchingFunction extends FunctionBase {
    /**
     * Initializes a new instance of StitchingFunction.
     * <param name="node">The context node.</param>
     */
    public StitchingFunction(FunctionContext node) {
        super(node);

        if (super.getDomain().length != 2) {
            throw new PdfException("Domain shall be of size 2 (that is, m\ufffd=\ufffd1), and Domain0 shall be strictly less than Domain1 unless k\ufffd=\ufffd1.");
        }

        // k is the number of subfunctions. With a single subfunction, no Bounds checks are made.
        int k = node.asDictionary().get("Functions").toArray().getCount();
        double domain0 = super.getDomain()[0], domain1 = super.getDomain()[1], bounds0;
        if (k > 1) {
            bounds0 = getBounds()[0];
            // The test is strict, so a first bound equal to Domain0 is accepted.
            if (domain0 > bounds0)
            {
                throw new PdfException("Should be: Domain0 < Bounds0 < Bounds1\ufffdBoundsk-2 < Domain1");
            }

            double boundsn = bounds0;
            // With Domain [0, 1], Bounds [0.3, 0.7] passes, while [0.7, 0.3] fails at i = 1
            // because 0.7 >= 0.3.
            for (int i = 1; i < getBounds().length; i++) {
                boundsn = getBounds()[i];
                if (getBounds()[i - 1] >= boundsn) {
                    throw new PdfException("Should be: Domain0 < Bounds0 < Bounds1\ufffdBoundsk-2 < Domain1");
                }
            }

            // After the loop, boundsn holds the last bound, or bounds0 when there is only one
            // bound.
            if (boundsn >= domain1) {
                throw new PdfException("Should be: Domain0 < Bounds0 < Bounds1\ufffdBoundsk-2 < Domain1");
            }
        }
    }

    /**
     * The bounds of stitching function.
     */
    private double[] boundsCache;

    /**
     * The bounds of stitching function.
     *
     * @return The bounds of stitching function.
     */
    private double[] getBounds() {
        // The parsed Bounds are cached on the first call. Without a Bounds entry the method
        // returns null.
        if (boundsCache == null && getDictionary().containsKey("Bounds")) {
            PdfArray arr = getDictionary().get("Bounds").toArray();
            boundsCache = new double[arr.getCount()];
            int i = 0;
            for (PdfObject r : (Iterable<PdfObject>) arr) {
                boundsCache[i] = r.asNumber().doubleValue();
                i++;
            }
        }

        return boundsCache;
    }
}
