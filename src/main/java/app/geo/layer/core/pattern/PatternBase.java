/*
 * Base for pattern objects that exposes the stored value as a PdfDictionary; the owner constructor
 * takes a fresh object number from the owner's trailer at generation 0, while the context
 * constructor reuses the context's size and generation.
 */
package app.geo.layer.core.pattern;

import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionCore;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.Trailerable;

/**
 * 画刷模式基类
 */
abstract class PatternBase extends FunctionCore implements FunctionContext {
    protected PatternBase(FunctionContext context) {
        super(context, context.getSize(), context.getGeneration());
    }

    protected PatternBase(Trailerable owner) {
        super(owner, owner.getTrailer().nextObjectNumber(), 0);
    }

    public PdfDictionary getDictionary() {
        return (PdfDictionary) getValue();
    }
}
