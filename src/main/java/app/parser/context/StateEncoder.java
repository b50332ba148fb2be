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

    /**
     * The encoder that works through the given codec; a codec that listens for the dirty state
     * hears it through the encoder.
     */
    static StateEncoder of(ArrayDelegate codec) {
        return new CodecEncoder(codec);
    }

    final class CodecEncoder implements StateEncoder, DirtyListener {
        private final ArrayDelegate codec;

        CodecEncoder(ArrayDelegate codec) {
            this.codec = codec;
        }

        @Override
        public void encode(OutputSink sink, PdfObject obj, long[] offsets) {
            codec.write(sink, obj, offsets);
        }

        @Override
        public void encodeRaw(OutputSink sink, PdfObject obj) {
            codec.write(sink, obj);
        }

        @Override
        public void readInto(TokenReader reader, PdfObject[] objects) {
            codec.read(reader, objects);
        }

        @Override
        public void notifyDirty(boolean isDirty) {
            if (codec instanceof DirtyListener) {
                ((DirtyListener) codec).notifyDirty(isDirty);
            }
        }
    }
}
