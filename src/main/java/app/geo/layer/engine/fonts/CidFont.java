/*
 * Declares the CIDFont view of a font dictionary: its ToUnicode map, with the context and type
 * getters narrowed to specific return types.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.engine.cmap.ToUnicodeMap;
import app.pdf.cos.Container;
import app.pdf.cos.FunctionNode;

/**
 * A CIDFont dictionary.
 */
public interface CidFont extends Type1Font {
    ToUnicodeMap getToUnicode();

    @Override
    FunctionNode getContext();

    @Override
    Container getType();
}
