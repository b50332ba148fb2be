/*
 * Placeholder CID font that measures every glyph, string and range as zero width and reports
 * itself as symbolic. It ignores requests to embed or rebind its context. Its only real lookup is
 * a lazily cached Resources dictionary read from its own dictionary.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.engine.factory.PdfFactory;
import app.geo.layer.runtime.lang.system.ArrayOps;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfString;
import pdf.resources.PdfResources;

public class StubFunction extends AbstractPdfFont implements CidFont {
    private PdfResources resources;

    public StubFunction(FunctionContext context) {
        super(context);
    }

    @Override
    public final void setEmbedded(boolean embedded) {
    }

    @Override
    public final double getGlyphWidth(PdfString glyph, double fontSize) {
        return 0.0d;
    }

    @Override
    public final double getStringWidth(String text, double fontSize) {
        return 0.0d;
    }

    @Override
    public final boolean isSymbolic() {
        return true;
    }

    @Override
    public final double getRangeWidth(PdfString font, int startCid, int endCid, double fontSize, WidthRange[][] widths) {
        // Sizes the output for the inclusive CID range, so 10 to 14 gives 5 slots, even though the
        // returned width is 0.
        widths[0] = ArrayOps.newArray(WidthRange.class, (endCid - startCid) + 1);
        return 0.0d;
    }

    public final PdfResources getResources() {
        // Cached only once it is found; when the dictionary has no Resources key, the result stays
        // null and the check runs again on every call.
        if (this.resources == null && getDictionary().containsKey("Resources")) {
            this.resources = PdfFactory.resourcesOf(getDictionary().get("Resources").asDictionary());
        }
        return this.resources;
    }

    @Override
    public final void bindContext(FunctionContext context) {
    }
}
