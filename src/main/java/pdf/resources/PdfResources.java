/*
 * Declares the resource dictionary view: Font, ColorSpace and Pattern subdictionaries, font name
 * lookup, and a FunctionNode context.
 */
package pdf.resources;

import app.geo.layer.engine.fonts.Type1Font;
import app.pdf.cos.Container;
import app.pdf.cos.FunctionNode;
import app.pdf.cos.PdfDictionary;

public interface PdfResources extends PdfDictionary{
    PdfDictionary getFont();
    PdfDictionary getColorSpace();
    Container getFontFor(Type1Font pdfFont);
    @Override
    FunctionNode getContext();
    PdfDictionary getPattern();
}
