/*
 * Wraps a shading pattern stored in a page's pattern resources under a name, and checks that its
 * shading type matches the subclass. The page constructor resolves the named entry, building a
 * shading object from the raw entry if it isn't resolved yet. Subclasses report their type through
 * getShadingType, which the base constructor calls before any subclass field is set, so it must
 * return a constant. Subclasses that build a new shading use the no-argument constructor and hand
 * the result over through setShading.
 */
package app.geo.layer.runtime.shading;

import app.geo.layer.runtime.factory.ShadingFactory;
import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.collections.ObjectList;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;
import app.geo.layer.core.pattern.ShadingPattern;
import app.pdf.cos.Container;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfDictionary;
import pdf.page.Page;

/// <summary>
/// Class for abstract shading pattern.
/// </summary>
public abstract class AbstractShading extends PatternBase {
    /// <summary>
    /// Internal shading pattern.
    /// </summary>
    private ShadingPattern shading;

    /// <summary>
    /// Pattern name.
    /// </summary>
    protected Container patternName;

    protected AbstractShading() {
    }

    /**
     * Fails with FontException when the page has no pattern resources, the name is absent, or the
     * stored shading type differs from the subclass's type.
     */
    protected AbstractShading(Page page, Container patternName) {
        PdfDictionary patterns = page.getPageAttributes().getResources().getPattern();
        if (patterns != null && patterns.containsKeyObject(patternName)) {
            FunctionContext existingShading = patterns.getItemByKey(patternName).getParentObject();
            if (existingShading == null) {
                // The entry has no resolved parent object, so a shading is built from the raw
                // entry, using the trailer's object number and generation 0.
                existingShading = ShadingFactory.createShading(page, page.getTrailer().nextObjectNumber(), 0, patterns.getItemByKey(patternName));
            }

            this.shading = new ShadingPattern(existingShading);
            // For example, AxialShading expects 2, so a named shading of any other type is
            // rejected.
            if (this.shading.getShading().getShadingType() != getShadingType()) {
                throw new FontException("patternName: invalid shading type");
            }
            // Assigned only after both checks pass, so a thrown constructor never leaves a
            // half-checked name.
            this.patternName = patternName;
        } else {
            throw new FontException("patternName: Unknown pattern");
        }
    }

    /// <summary>
    /// Gets shading type.
    /// </summary>
    /// <value>
    /// Shading type.
    /// </value>
    public abstract int getShadingType();

    /// <summary>
    /// Gets size of sampled table.
    /// </summary>
    /// <value>
    /// Size of sampled table.
    /// </value>
    @Override
    public final int getTableSize() {
        // The same sample count is used for every shading subclass.
        return 512;
    }

    /// <summary>
    /// Gets pattern name.
    /// </summary>
    /// <value>
    /// Pattern name.
    /// </value>
    public final Container getPatternName() {
        return this.patternName;
    }

    /// <summary>
    /// Gets matrix of pattern.
    /// </summary>
    /// <value>
    /// Matrix of pattern.
    /// </value>
    @Override
    protected final double[] getMatrix() {
        // An empty array rather than null, so callers can read its length without a null check.
        return new double[0];
    }

    /// <summary>
    /// Convert pattern to a list holding the pattern name.
    /// </summary>
    /// <returns>
    /// Pattern as list.
    /// </returns>
    @Override
    public final ObjectList toContainer() {
        // The list holds only the pattern name, not the shading dictionary.
        PdfList patternArray = new PdfList();
        patternArray.add(this.patternName);
        return patternArray;
    }

    /**
     * Package-private hook for subclass constructors that create their shading through the
     * factory.
     */
    final void setShading(ShadingPattern value) {
        this.shading = value;
    }
}
