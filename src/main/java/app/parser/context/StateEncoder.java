package app.parser.context;

import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.pdf.cos.PdfObject;

/**
 * Writes objects of one kind as PDF text and reads them back.
 */
public interface StateEncoder {
    /**
     * Writes the object; offsets is handed on for the position of its text.
     */
    void encode(OutputSink sink, PdfObject obj, long[] offsets);

    void encodeRaw(OutputSink sink, PdfObject obj);

    /**
     * Reads the object into objects[0].
     */
    void readInto(TokenReader reader, PdfObject[] objects);
}
