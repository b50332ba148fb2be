package app.parser.context;

import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.pdf.cos.PdfObject;

/**
 * The codec for objects of any kind: a StateWriter that hands each object to the encoder of its
 * own kind.
 */
public class ObjectCodec extends StateWriter implements ArrayDelegate {
    @Override
    public void write(OutputSink sink, PdfObject object, long[] offset) {
        encode(sink, object, offset);
    }

    @Override
    public void write(OutputSink sink, PdfObject object) {
        encodeRaw(sink, object);
    }

    @Override
    public void read(TokenReader reader, PdfObject[] result) {
        readInto(reader, result);
    }
}
