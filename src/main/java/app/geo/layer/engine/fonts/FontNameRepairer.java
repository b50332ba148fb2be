/*
 * Finds the Type3 fonts on every page whose BaseFont entry is absent or judged empty, and gives
 * each one a generated BaseFont name. One instance is cached per context under an attribute, so
 * the document is looked up only once. The name counter also keeps counting across calls, which
 * keeps the generated names distinct within that context. Repair runs in two passes. The first
 * pass collects the distinct font dictionaries, keyed by their parent object's size. The second
 * pass renames them, so a font shared by several pages or resource keys is renamed only once.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.runtime.lang.system.PdfCollection;
import app.geo.layer.engine.util.PdfFactory;
import pdf.document2.PdfDocument;
import app.pdf.cos.Container;
import app.pdf.cos.FunctionNode;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfObject;
import pdf.page.Page;
import app.geo.layer.util.StringUtils;
import java.util.Iterator;

/**
 * Renames type 3 fonts
 */
final class FontNameRepairer {
    /**
     * Attribute key under which the instance is cached
     */
    private static final String ATTR_FNR = "FontNameRepairer";

    /**
     * Document whose fonts are repaired
     */
    private PdfDocument document;

    /**
     * Font counter
     */
    private int fontCounter;

    /**
     * Gets an instance
     *
     * @param context the context holding the cached instance
     * @return a FontNameRepairer object
     */
    public static FontNameRepairer getInstance(FunctionNode context) {
        // The instance is created lazily, and the document is read from the EngineDocument
        // attribute only on that first creation, so later changes to the attribute are not seen.
        FontNameRepairer instance = (FontNameRepairer) context.getAttribute(ATTR_FNR);
        if (instance == null) {
            instance = new FontNameRepairer();
            context.setAttribute(ATTR_FNR, instance);
            instance.document = (PdfDocument) context.getAttribute("EngineDocument");
        }
        return instance;
    }

    /**
     * Gives every Type3 font whose BaseFont is missing or an empty name a generated name
     */
    public final void repairType3Fonts() {
        PdfCollection.IntMap faultyFonts = new PdfCollection.IntMap();
        // Pages are numbered from 1 through the page count inclusive.
        for (int i = 1; i <= document.getPages().getCount().intValue(); ++i) {
            Page page = document.getPages().getPage(i);
            // Pages with no resources, or with no font resource dictionary, are skipped.
            if (page.getPageAttributes().getResources() == null ||
                page.getPageAttributes().getResources().getFonts() == null) {
                continue;
            }
            for (String fontKey : (PdfCollection.TypedList<String>) page.getPageAttributes().getResources().getFonts().getKeys()) {
                PdfObject brokenFont = page.getPageAttributes().getResources().getFonts().getItem(fontKey);
                // Only indirectly referenced fonts are considered; fonts given directly in the
                // resources are left untouched.
                if (brokenFont.isIndirectObject()) {
                    PdfDictionary fontDictionary = brokenFont.getParentObject().getParent3().asDictionary();
                    if (fontDictionary == null || !fontDictionary.containsKey("Subtype")) {
                        continue;
                    }
                    Container subType = fontDictionary.get("Subtype").asNameObject();
                    if (subType == null || !"Type3".equals(subType.getName())) {
                        continue;
                    }
                    boolean bogus = true;
                    if (fontDictionary.containsKey("BaseFont")) {
                        PdfObject baseFont = fontDictionary.get("BaseFont");
                        // A missing BaseFont leaves bogus true, while a present one counts only
                        // when it is indirect and names the empty string.
                        bogus = baseFont.isIndirect() && "".equals(baseFont.asNameObject().getName());
                    }
                    // Keying by size removes duplicates: the same font found on pages 1 and 3 is
                    // stored once and renamed once.
                    if (bogus && !faultyFonts.containsKey(brokenFont.getParentObject().getSize())) {
                        faultyFonts.put(brokenFont.getParentObject().getSize(), fontDictionary);
                    }
                }
            }
        }
        Iterator iterator = faultyFonts.keySet().iterator();
        while (iterator.hasNext()) {
            PdfDictionary brokenFont = (PdfDictionary) faultyFonts.get(((Integer) iterator.next()).intValue());
            if (brokenFont.containsKey("BaseFont")) {
                // The old entry is removed before the new one is put, and fontCounter numbers the
                // fonts from 0 upward, so the first two renamed fonts get StringUtils.indexedName
                // of T3Font_ with 0 and then with 1.
                brokenFont.remove("BaseFont");
            }
            brokenFont.put("BaseFont", PdfFactory.createName(StringUtils.indexedName("T3Font_", fontCounter)));
            ++fontCounter;
        }
    }
}
