package app.parser.context;

import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.pdf.cos.PdfObject;

/**
 * Writes an object of one kind to a sink and parses it from a reader.
 */
public interface ArrayDelegate {
    /**
     * Writes the object and stores in offset[0] where its text starts.
     */
    void write(OutputSink sink, PdfObject object, long[] offset);

    void write(OutputSink sink, PdfObject object);

    /**
     * Parses the object into result[0].
     */
    void read(TokenReader reader, PdfObject[] result);
}
