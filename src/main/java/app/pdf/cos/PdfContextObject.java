/*
 * PDF object contract adding a stream dictionary, function-node context and offset.
 */
package app.pdf.cos;

public interface PdfContextObject extends PdfObject, Trailerable {

    PdfDictionary getStream();

    @Override
    FunctionNode getContext();

    long getOffset();

}
