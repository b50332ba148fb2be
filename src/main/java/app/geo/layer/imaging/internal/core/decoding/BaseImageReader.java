package app.geo.layer.imaging.internal.core.decoding;

import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.internal.core.header.ImageHeader;

/** Base of readers over an image's sample data, which starts at dataOffset in the stream. */
public abstract class BaseImageReader {
    private final OffsetStream stream;
    private final long dataOffset;
    private final ImageHeader header;

    protected BaseImageReader(OffsetStream stream, long dataOffset, ImageHeader header) {
        this.stream = stream;
        this.dataOffset = dataOffset;
        this.header = header;
    }

    public final ImageHeader getHeader() {
        return header;
    }

    public final long getDataOffset() {
        return dataOffset;
    }

    /** Bytes of one row of one plane: width times bits per sample, rounded up to whole bytes. */
    public final int getRowLength() {
        return (header.getWidth() * header.getBitsPerSample() + 7) / 8;
    }
}
