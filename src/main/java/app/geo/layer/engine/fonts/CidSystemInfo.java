/*
 * Wraps or builds a dictionary holding Registry, Ordering and Supplement, and exposes those three
 * entries through the CalcEvaluator getters. One constructor wraps an existing object by taking
 * its size, generation and resolved value from the context. The other builds a fresh
 * Adobe-Identity-0 dictionary owned by a Trailerable. Every read goes through getEntry, which
 * resolves indirect values before the getters convert them.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.engine.util.PdfFactory;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionCore;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.PdfObject;
import pdf.document2.PdfObjects;
import app.pdf.cos.PdfString;
import app.pdf.cos.Trailerable;

/**
 * A CIDSystemInfo dictionary (Registry, Ordering, Supplement) defining the character collection of a
 * CID-keyed font.
 */
public final class CidSystemInfo extends FunctionCore implements CalcEvaluator {
    /**
     * Creates a new instance
     *
     * @param context the existing object to wrap
     */
    public CidSystemInfo(FunctionContext context) {
        // Size, generation and value all come from the existing object, so the wrapper mirrors
        // that object instead of building a new dictionary.
        super(context, context.getSize(), context.getGeneration(), context.getParentObject().getParent3());
    }

    /**
     * Creates a new instance for the Adobe-Identity-0 collection
     *
     * @param context the parent dictionary
     */
    public CidSystemInfo(Trailerable context) {
        this(context, "Adobe", "Identity", 0);
    }

    /**
     * Creates a new instance
     *
     * @param context    the parent dictionary
     * @param registry   the Registry entry
     * @param ordering   the Ordering entry
     * @param supplement not used; the Supplement entry is always written as 0
     */
    private CidSystemInfo(Trailerable context, String registry, String ordering, int supplement) {
        super(context, context.getTrailer().nextObjectNumber(), 0);
        // The value must become a new dictionary before the puts below, because each of them casts
        // getValue() to PdfDictionary.
        setValue(PdfFactory.createDictionary(context));
        ((PdfDictionary) getValue()).put("Registry", PdfFactory.createString(registry, context));
        ((PdfDictionary) getValue()).put("Ordering", PdfFactory.createString(ordering, context));
        ((PdfDictionary) getValue()).put("Supplement", PdfFactory.createNumber(0));
    }

    private PdfObject getEntry(String key) {
        // A missing key gives null, and a present one is unwrapped with PdfObjects.unwrap before
        // conversion.
        return ((PdfDictionary) getValue()).containsKey(key) ? PdfObjects.unwrap(((PdfDictionary) getValue()).get(key)) : null;
    }

    @Override
    public final PdfNumber getFormulaOptions() {
        // Supplement maps to getFormulaOptions, Ordering to getCellRef and Registry to
        // getParentRef.
        return getEntry("Supplement").asNumber();
    }

    @Override
    public final PdfString getCellRef() {
        return getEntry("Ordering").asName();
    }

    @Override
    public final PdfString getParentRef() {
        return getEntry("Registry").asName();
    }
}
