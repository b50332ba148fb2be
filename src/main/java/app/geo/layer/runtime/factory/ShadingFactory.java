package app.geo.layer.runtime.factory;

import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionCore;
import app.pdf.cos.PdfObject;
import pdf.page.Page;

/**
 * Creates shading objects.
 */
public final class ShadingFactory {
    private ShadingFactory() {
    }

    /** The shading held in value, as an indirect object of the page's document with the given numbers. */
    public static FunctionContext createShading(Page page, int objectNumber, int generation, PdfObject value) {
        return new FunctionCore(page, objectNumber, generation, value);
    }
}
