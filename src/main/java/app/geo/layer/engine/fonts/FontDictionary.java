/*
 * Declares the accessors of a Type 0 font dictionary: its descendant CIDFont, CID system info, CID
 * widths and font descriptor, with context and type narrowed.
 */
package app.geo.layer.engine.fonts;

import app.pdf.cos.Container;
import app.pdf.cos.FunctionNode;

/**
 * In a Type 0 font dictionary, the standard Font dictionary keys plus a few others
 */
public interface FontDictionary extends Type1Font {
    void setDescendantFont(CidFont descendantFont);

    @Override
    FunctionNode getContext();

    @Override
    Container getType();

    CalcEvaluator getCidSystemInfo();

    CidWidths getWidths();

    IndexedValueStore getFontDescriptor2();

    void setFontDescriptor(IndexedValueStore fontDescriptor);

    CidFont getDescendantFont();
}
