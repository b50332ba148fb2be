package app.geo.layer.imaging.internal.core.conversion;

import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.GlyphRenderer;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.internal.core.images.ImageSpec;

/**
 * Converts byte buffers back to int buffers for a {@link ResourceTable}; with a
 * bit depth of 16 and a {@link GlyphRenderer} target, long buffers are used instead.
 */
public abstract class ByteDecoder implements EventSink {
    private final ResourceTable target;
    private final ImageSpec context;

    public ByteDecoder(ResourceTable target, ImageSpec context) {
        this.target = target;
        this.context = context;
    }

    protected abstract long[] decodeLongs(byte[] buffer);

    protected int[] decodeWithOptions(byte[] buffer, StateHolder options) {
        return decodeInts(buffer);
    }

    protected abstract int[] decodeInts(byte[] buffer);

    @Override
    public void loadRawData(ImageContext imageContext, byte[] srcBuffer,
            Point offset, Point size) {
        if (this.target instanceof GlyphRenderer && context.getBitDepth() == 16) {
            long[] longBuffer = decodeLongs(srcBuffer);
            ((GlyphRenderer) this.target).drawGlyphs(imageContext, longBuffer, offset, size);
        } else {
            int[] buffer = decodeInts(srcBuffer);
            this.target.split(imageContext, buffer, offset, size);
        }
    }

    @Override
    public void loadRawDataWithFactory(ImageContext imageContext, byte[] srcBuffer,
            Point offset, Point size, StateHolder options) {
        if (this.target instanceof GlyphRenderer && context.getBitDepth() == 16) {
            long[] longBuffer = decodeLongs(srcBuffer);
            ((GlyphRenderer) this.target).drawGlyphs(imageContext, longBuffer, offset, size);
        } else {
            int[] buffer = options == null ? decodeInts(srcBuffer)
                    : decodeWithOptions(srcBuffer, options);
            this.target.split(imageContext, buffer, offset, size);
        }
    }
}
