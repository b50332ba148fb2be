/*
 * Wraps a PDF pattern dictionary of pattern type 2 and turns its Shading entry into a typed
 * shading object on first request. One constructor builds the pattern dictionary itself around a
 * given shading dictionary and stores it with setValue; the other adopts an existing function
 * context. getShading reads through getDictionary, so a dictionary value must already be present,
 * and the built shading is cached for later calls.
 */
package app.geo.layer.core.pattern;

import app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException;
import app.geo.layer.util.lang.Casts;
import pdf.document2.PdfObjects;
import app.geo.layer.core.shading.AxialShading;
import app.geo.layer.core.shading.CoonsPatchShading;
import app.geo.layer.core.shading.FreeFormShading;
import app.geo.layer.core.shading.FunctionBasedShading;
import app.geo.layer.core.shading.LatticeFormShading;
import app.geo.layer.core.shading.RadialShading;
import app.geo.layer.core.shading.Shading;
import app.geo.layer.core.shading.TensorPatchShading;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfContextHolder;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.Trailerable;

/**
 * 渐变模式
 */
public final class ShadingPattern extends PatternBase {

    public ShadingPattern(FunctionContext context) {
        super(context);
    }

    /**
     * Writes Type, PatternType and Shading into a new dictionary created for the same owner, and
     * PatternBase gives this pattern the owner's next object number.
     */
    public ShadingPattern(Trailerable owner, PdfDictionary shading) {
        super(owner);
        PdfDictionary dict = PdfObjects.createDictionary(owner);
        dict.put("Type", PdfObjects.createName("Pattern"));
        dict.put("PatternType", PdfObjects.createInteger(2));
        dict.put("Shading", shading);
        setValue(dict);
    }

    /**
     * Null until the first getShading call; afterwards the same object is returned even if the
     * Shading entry in the dictionary is later replaced.
     */
    private Shading shading;

    public final Shading getShading() {
        if (shading == null) {
            PdfDictionary dic = getDictionary().get("Shading").asDictionary();
            // ShadingType selects the class: types 1 to 3 receive the dictionary directly, types 4
            // to 7 receive it through Casts.cast to PdfContextHolder, and any other value, such as
            // 0 or 8, throws ArgumentOutOfRangeException.
            switch (dic.get("ShadingType").asNumber().intValue()) {
                case 1:
                    shading = new FunctionBasedShading(dic);
                    break;
                case 2:
                    shading = new AxialShading(dic);
                    break;
                case 3:
                    shading = new RadialShading(dic);
                    break;
                case 4:
                    shading = new FreeFormShading(Casts.cast(dic, PdfContextHolder.class));
                    break;
                case 5:
                    shading = new LatticeFormShading(Casts.cast(dic, PdfContextHolder.class));
                    break;
                case 6:
                    shading = new CoonsPatchShading(Casts.cast(dic, PdfContextHolder.class));
                    break;
                case 7:
                    shading = new TensorPatchShading(Casts.cast(dic, PdfContextHolder.class));
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }
        return shading;
    }
}
