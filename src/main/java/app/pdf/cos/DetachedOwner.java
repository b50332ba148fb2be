package app.pdf.cos;

import app.core.xref.XrefTable;
import app.pdf.codec.CodecContext;

/**
 * The owner of objects made outside any document: it has no cross-reference table, no
 * encryption and no root. An object it owns takes the dictionary it is put into as its owner.
 */
public final class DetachedOwner implements Trailerable {
    private final FunctionNode context = new PdfObjectContext();

    @Override
    public XrefTable getTrailer() {
        return null;
    }

    @Override
    public CodecContext getCodecContext() {
        return null;
    }

    @Override
    public FunctionNode getContext() {
        return context;
    }

    @Override
    public Trailerable getDelegate() {
        return this;
    }

    @Override
    public PdfDictionary getRoot() {
        return null;
    }

    @Override
    public String getName2() {
        return "";
    }
}
