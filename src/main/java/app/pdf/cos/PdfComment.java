/*
 * Represents a PDF comment token, a line starting with '%', and stores its text without the marker
 * or the line ending. The nested CommentHandler, returned by asArrayDelegate, writes the token as
 * '%', the text and a line feed. It also reads a comment back from a TokenReader into an existing
 * instance. acceptSource and matchBytes decide from a single peeked byte whether this token type
 * applies.
 */
package app.pdf.cos;

import pdf.document.StringCodec;
import app.parser.context.ArrayDelegate;
import app.parser.context.PdfSyntaxException;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.log.Loggers;
import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.text.Strings;

/**
 * PDF Token: Comment.
 */
public final class PdfComment extends AbstractNode  implements Token, StateHandler {

    /**
     * Text after the '%' marker; the String constructor rejects line feeds in it.
     */
    private String comment;

    public PdfComment() {
        this("nocomment");
    }

    public PdfComment(String comment) {
        // A line feed is refused because writeComment ends the comment with '\n', so an embedded
        // one would close the comment early and spill the rest into ordinary content.
        if (StringCodec.contains(comment, Strings.repeat('\n', 1))) {
            throw new PdfException("comment shouldn't containes LINE FEED(\\n) character.");
        }
        this.comment = comment;
    }

    public static String getComment(PdfComment pdfc) {
        return pdfc.comment;
    }

    @Override
    protected final PdfObject newInstance() {
        return ObjectFactory.createComment(comment);
    }

    @Override
    public final boolean matchBytes(byte[] prefix) {
        // Only the first byte is examined, so prefix must hold at least one byte; acceptSource
        // peeks exactly one.
        return prefix[0] == '%';
    }

    @Override
    public final Object getValue() {
        return comment;
    }

    @Override
    public final void setValue(Object value) {
        this.comment = (String) value;
        propagateDirty(true);
        propagateDirty(true);
    }

    @Override
    public final int getStateCode() {
        // Same value as getKind; VersionHandler.read tests a token type against this 4 to skip a
        // comment line after the header.
        return 4;
    }

    @Override
    public final boolean acceptSource(TokenReader source) {
        return matchBytes(source.peekBytes(1));
    }

    /**
     * Read and Write comment lines
     */
    static class CommentHandler implements ArrayDelegate {

        private CommentHandler() {}

        private static void writeComment(OutputSink sink, PdfObject comment, boolean isRead, long[] offset) {
            try {
                PdfComment pc = (PdfComment) comment;
                // The isRead flag means the caller wants the start position; it is taken before
                // writing, so offset[0] points at the '%'.
                if (isRead)
                    offset[0] = sink.getPosition();
                sink.writeText(Strings.join(Strings.repeat('%', 1),
                        getComment(pc), '\n'));
            } catch (ClassCastException ce) {
                // A non-PdfComment argument is reported as a syntax error rather than as a cast
                // failure.
                throw new PdfSyntaxException(ce.getMessage());
            }
        }

        @Override
        public void write(OutputSink sink, PdfObject comment, long[] offset) {
            offset[0] = 0;
            writeComment(sink, comment, true, offset);
        }

        @Override
        public void write(OutputSink sink, PdfObject comment) {
            // The array only satisfies the signature, since no position is recorded when isRead is
            // false.
            writeComment(sink, comment, false, new long[] { 0 });
        }

        @Override
        public void read(TokenReader source, PdfObject[] comment) {
            try {
                // Fills the caller's existing instance at index 0 in place instead of creating a
                // new one.
                PdfComment pc1 = (PdfComment) comment[0];
                pc1.comment = source.readChoice(new String[] { Strings.fromChars(new char[] {}) }, new String[] {
                        Strings.fromChars(new char[] {}), Strings.fromChars(new char[] {}) }, false);
            } catch (ClassCastException e) {
                throw new PdfSyntaxException(e.getMessage());
            }
        }
    }

    private static Logger2 logger = Loggers.getLogger(CommentHandler.class);
    @Override
    public final int getKind () { return 4; }

    @Override
    public final ArrayDelegate asArrayDelegate() {
        // A fresh handler per call; it has no fields, so any instance behaves the same.
        return new CommentHandler();
    }

    @Override
    public final Logger2 getHandler() { return logger; }
}
