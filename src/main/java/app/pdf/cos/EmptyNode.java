/*
 * Node for the PDF null keyword: kind and state code are both 1, getValue always returns null and
 * setValue ignores its argument. Input is recognised by comparing bytes with "null" through
 * StringCodec, and the nested NullCodec writes the literal text "null" and, on read, checks and
 * consumes four characters.
 */
package app.pdf.cos;

import app.geo.layer.factory.NodeFactory;
import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.util.lang.Casts;
import pdf.document.StringCodec;
import app.parser.context.ArrayDelegate;
import app.parser.context.PdfSyntaxException;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;

public final class EmptyNode extends AbstractNode implements Leaf, StateHandler {
    private static Logger2 handler = Casts.getLogger(NullCodec.class);

    @Override
    public final Logger2 getHandler() {
        return handler;
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final boolean acceptSource(TokenReader reader) {
        // Only the next four bytes are passed to matchBytes.
        return matchBytes(reader.peekBytes(4));
    }

    @Override
    public final void setValue(Object value) {
    }

    @Override
    public final ArrayDelegate asArrayDelegate() {
        // A new codec is built on each call; the byte argument only selects the package-visible
        // constructor.
        return new NullCodec((byte) 0);
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final int getStateCode() {
        return 1;
    }

    @Override
    protected final PdfObject newInstance() {
        return NodeFactory.newNull();
    }

    @Override
    public final boolean matchBytes(byte[] bytes) {
        return StringCodec.matches(bytes, "null") ? true : false;
    }

    static class NullCodec implements ArrayDelegate {
        private NullCodec() {
        }

        NullCodec(byte unused) {
            this();
        }

        private static void writeNull(OutputSink sink, boolean recordPosition, long[] position) {
            // When asked, the sink's position is recorded before writing, so the caller gets the
            // offset where the token begins.
            if (recordPosition) {
                position[0] = sink.getPosition();
            }

            sink.writeText("null");
        }

        @Override
        public void write(OutputSink sink, PdfObject object, long[] position) {
            position[0] = 0L;
            writeNull(sink, true, position);
        }

        @Override
        public void write(OutputSink sink, PdfObject object) {
            writeNull(sink, false, new long[]{0L});
        }

        @Override
        public void read(TokenReader reader, PdfObject[] result) {
            // Any four characters other than "null" raise PdfSyntaxException. The result array is
            // never assigned, so the caller's element stays as given; in copy, that is the
            // instance from newInstance.
            if (!"null".equals(reader.readString(4))) {
                throw new PdfSyntaxException();
            } else {
                reader.readChars(new char[4], 0, 4);
            }
        }
    }
}
