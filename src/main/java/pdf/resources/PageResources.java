/*
 * Wraps a page's resource dictionary, making sure it has a ProcSet entry at construction and
 * giving read access to its Font, ColorSpace and Pattern subdictionaries. getFontFor first
 * searches the Font dictionary for the given font; if absent it creates the Font dictionary when
 * needed, generates a new name whose pattern depends on the font class, and stores the font under
 * it.
 */
package pdf.resources;

import app.pdf.core.internal.factory.ObjectFactory;
import app.pdf.core.internal.fonts.CidFont;
import app.pdf.core.internal.fonts.CompositeFont;
import app.pdf.core.internal.fonts.TrueTypeFont;
import app.geo.layer.engine.fonts.Type1Font;
import app.pdf.core.internal.runtime.util.collections.ICollection;
import app.pdf.core.internal.runtime.util.collections.ObjectHashMap;
import app.pdf.cos.Container;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfDictionary2;
import app.pdf.cos.PdfObject;

public class PageResources extends PdfDictionary2 implements PdfResources {
    private ObjectHashMap dictionary = new ObjectHashMap();

    public PageResources(PdfDictionary resources) {
        super(resources);
        // An existing ProcSet is left untouched; otherwise a one-entry array built from the name
        // PDF is stored as an indirect object of the trailer's document.
        if (!containsKey("ProcSet")) {
            PdfArray procSet = ObjectFactory.newArray(this);
            procSet.add(ObjectFactory.newReference("PDF"));
            put("ProcSet", ObjectFactory.newIndirectObject(this, getTrailer().getDocument(), 0, procSet));
        }
    }

    @Override
    public PdfDictionary getFont() {
        // Returns null, not an empty dictionary, when the key is missing; getFontFor and
        // findExistingFont test for that null.
        if(containsKey("Font")) {
            return get("Font").asDictionary();
        }
        return null;
    }

    @Override
    public PdfDictionary getColorSpace() {
        if(containsKey("ColorSpace")) {
            return get("ColorSpace").asDictionary();
        }
        return null;
    }

    //pdf font
    @Override
    public Container getFontFor(Type1Font font) {
        //try to get font from resources
        Container name, existing[] = new Container[]{null};
        // The one-element array acts as an out parameter: slot zero receives the name when the
        // font is found.
        boolean found = findExistingFont(font, existing);
        name = existing[0];
        if (found) {
            return name;
        }
        //font does not exist in page resources
        if (getFont()==null) {
            // The Font dictionary must exist before ObjectFactory.newFont and setItemByKey below
            // are given it.
            put("Font", ObjectFactory.newFontDictionary(this));
        }
        String fontNameFormat;
        // Checks run in order, so a class that is both composite or CID and TrueType takes the C0_
        // pattern; anything else gets F.
        if (font instanceof CompositeFont || font instanceof CidFont) {
            fontNameFormat = "C0_{0}";
        } else if (font instanceof TrueTypeFont) {
            fontNameFormat = "TT{0}";
        } else {
            fontNameFormat = "F{0}";
        }
        name = ObjectFactory.newFont(getFont(), fontNameFormat);
        // getFont reads the Font entry afresh on each call.
        if (getFont() != null) {
            getFont().setItemByKey(name, font);
        }
        return name;
    }


    /**
     * try to get existing font from resources
     *
     * @param font font to look up
     * @param ret receives the font's name when found
     * @return true if the font is already in the resources
     */
    public boolean findExistingFont(Type1Font font, final Container[] ret) {
        // Cleared first so a false result never leaves a name from an earlier call in the array.
        ret[0] = null;
        if (getFont() == null) {
            return false;
        }
        PdfObject fnt;
        for (String name : (ICollection<String>) getFont().getKeys()) {
            // Entries with no parent object are skipped; values are compared with ==, and the
            // first matching key in iteration order wins.
            fnt = getFont().get(name).getParentObject();
            if (fnt == null) continue;
            if (fnt.getValue() == font.getValue()) {
                // The caller gets a new reference built from the matching key, not the stored
                // entry.
                ret[0] = ObjectFactory.newReference(name);
                return true;
            }
        }
        return false;
    }

    @Override
    public PdfDictionary getPattern() {
        if(containsKey("Pattern")) {
            return get("Pattern").asDictionary();
        }
        return null;
    }
}
