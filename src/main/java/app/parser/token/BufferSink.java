/*
 * Writes PDF text into a DataBuffer, sending every byte, char and string through the ranged write
 * so the last byte written is tracked in one place; strings become bytes through StringCodec
 * first.
 */
package app.parser.token;

import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.pdf.core.document.parser.context.ParserContext;

/**
 * Writes PDF text into a buffer, one byte per char.
 */
public class BufferSink implements OutputSink {
    private final DataBuffer buffer;
    private final ParserContext context = new ParserContext();
    private byte last;

    public BufferSink(DataBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * The last byte written, 0 before anything is written.
     */
    @Override
    public byte getByte() {
        return last;
    }

    @Override
    public void putByte(byte value) {
        write(new byte[] {value}, 0, 1);
    }

    @Override
    public void writeChar(char c) {
        putByte((byte) c);
    }

    @Override
    public ParserContext getContext() {
        return context;
    }

    @Override
    public void writeText(String text) {
        write(pdf.document.StringCodec.stringToBytes(text));
    }

    @Override
    public void write(byte[] data) {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int count) {
        if (count > 0) {
            buffer.write(data, offset, count);
            // Only a non-empty write updates last, so an empty array leaves getByte unchanged; for
            // data {0x25, 0x0A}, offset 0 and count 2, last becomes 0x0A.
            last = data[offset + count - 1];
        }
    }

    @Override
    public long getPosition() {
        return buffer.position();
    }

    @Override
    public void dispose() {
        // Disposing flushes the buffer and does not close it.
        buffer.flush();
    }
}
