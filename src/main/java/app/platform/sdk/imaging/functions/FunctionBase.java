package app.platform.sdk.imaging.functions;

import app.platform.sdk.imaging.shared.lang.casting.ObjectCasts;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfObject;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionCore;

abstract class FunctionBase extends FunctionCore implements FunctionDefinition {
    protected FunctionBase(FunctionContext node) {
        super(node, node.getSize(), node.getGeneration(), node.getParent3());
    }

    /**
     The output dimension of function.

     @return The output dimension of function.
     */
    @Override
    public int getOutputDimension() {
        return getRange() != null ? getRange().length / 2 : -1;
    }

    /**
     The range of function
    
     @return The range.
     */
    private double[] range;

    public double[] getRange() {
        if (range == null && getDictionary().containsKey("Range")) {
            PdfArray arr = getDictionary().get("Range").toArray();
            range = new double[arr.getCount()];
            int i = 0;
            for (PdfObject r : (Iterable<PdfObject>) arr) {
                range[i] = r.asNumber().doubleValue();
                i++;
            }
        }

        return range;
    }

    private double[] domain;

    /**
     The domain of function.
    
     @return The domain of function.
     */
    @Override
    public double[] getDomain() {
        if (domain == null && getDictionary().containsKey("Domain")) {
            PdfArray arr = getDictionary().get("Domain").toArray();
            domain = new double[arr.getCount()];
            int i = 0;
            for (PdfObject r : (Iterable<PdfObject>) arr) {
                domain[i] = r.asNumber().doubleValue();
                i++;
            }
        }

        return domain;
    }

    /**
     * Gets the function dictionary.
     */
    protected final PdfDictionary getDictionary() {
        return ObjectCasts.cast(getValue(), PdfDictionary.class);
    }

    /**
     The input dimension of function.
    
     @return The input dimension of function.
     */
    @Override
    public int getInputDimension() {
        return getDomain().length / 2;
    }
}
