/*
 * Adapts a StreamSource to StreamSourceBase by taking its buffer once at construction and serving
 * it from getStream and openStream. duplicate wraps the same StreamSource again, so the copy asks
 * it for a buffer of its own. isSeekable always reports false.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.engine.common.system.io.DataBuffer;
import app.geo.layer.engine.core.StreamSourceBase;
import pdf.model.stream.StreamSource;
import java.io.InputStream;

final class FontStreamSource extends StreamSourceBase {
    private StreamSource source;
    private DataBuffer stream;

    public FontStreamSource(StreamSource streamSource) {
        this.source = streamSource;
        this.stream = streamSource.getBuffer();
    }

    @Override
    public final DataBuffer getStream() {
        return this.stream;
    }

    @Override
    public final Object duplicate() {
        return new FontStreamSource(this.source);
    }

    @Override
    public final InputStream openStream() {
        return this.getStream().openInputStream();
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }
}
