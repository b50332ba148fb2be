/*
 * Wraps a byte source as a display target. The stream can be replaced after construction, so
 * getStream returns whichever source was set last.
 */
package app.geo.layer.imaging.chunks;

import app.geo.layer.imaging.core.DisplayType;
import app.geo.layer.imaging.io.ByteSource;

/** A block of bytes held as a stream. */
public class ByteChunk implements DisplayType {
    private ByteSource stream;

    public ByteChunk(ByteSource stream) {
        this.stream = stream;
    }

    public ByteSource getStream() {
        return stream;
    }

    public void setStream(ByteSource stream) {
        this.stream = stream;
    }
}
