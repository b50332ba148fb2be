/*
 * Adapts a ByteSource to OutputStream: a single byte keeps only its low eight bits, and arrays
 * pass straight through. flush and close keep OutputStream's empty defaults, so the source stays
 * open.
 */
package app.geo.layer.imaging.internal.runtime.io;

import app.geo.layer.imaging.io.ByteSource;

import java.io.OutputStream;

/** An OutputStream writing into a ByteSource. */
public class ByteSourceOutputStream extends OutputStream {
    private final ByteSource source;

    public ByteSourceOutputStream(ByteSource source) {
        this.source = source;
    }

    public ByteSource getSource() {
        return source;
    }

    @Override
    public void write(int b) {
        source.writeByte((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        source.write(b, off, len);
    }
}
