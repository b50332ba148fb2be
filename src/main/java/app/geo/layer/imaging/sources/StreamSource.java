package app.geo.layer.imaging.sources;

import app.geo.layer.imaging.core.ImageSource;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.io.ByteSource;

/** An image source read from a stream. */
public class StreamSource extends ImageSource {
    private final ByteSource source;

    public StreamSource(ByteSource source, double xResolution, double yResolution) {
        super(xResolution, yResolution);
        this.source = source;
    }

    public ByteSource getSource() {
        return source;
    }

    /** Opens the stream from its current position. */
    @Override
    public OffsetStream openStream() {
        return new OffsetStream(source);
    }
}
