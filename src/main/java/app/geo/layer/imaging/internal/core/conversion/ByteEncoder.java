package app.geo.layer.imaging.internal.core.conversion;

import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ImageContext;

/**
 * Converts int buffers to bytes and passes them on to an {@link EventSink}.
 */
public abstract class ByteEncoder implements ResourceTable {
    private final EventSink delegate;

    public ByteEncoder(EventSink channel) {
        this.delegate = channel;
    }

    protected abstract byte[] toBytes(int[] buffer);

    @Override
    public void split(ImageContext imageContext, int[] srcBuffer, Point offset, Point size) {
        delegate.loadRawData(imageContext, toBytes(srcBuffer), offset, size);
    }
}
