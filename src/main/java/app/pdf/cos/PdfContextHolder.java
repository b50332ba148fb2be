/*
 * Dictionary type that also exposes an Info object and narrows getContext to FunctionNode.
 */
package app.pdf.cos;

public interface PdfContextHolder extends PdfDictionary {
    app.pdf.cos.info.Info getInfo();

    @Override
    FunctionNode getContext();
}
