/*
 * Presents a fixed-size 32-bit raster whose row reads are forwarded to an ImageFilter made by a
 * RasterBuffer for the given source. That filter is either the buffer itself or a DeferredRaster
 * that took over the buffer's storage. The filter also becomes the wrapped source and follows
 * every callback change of this image.
 */
package app.imaging.core.engine.internal.graphics.rasters;

import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.streams.ImageFilter;
import app.imaging.core.engine.internal.graphics.tags.TagResolver;
import app.imaging.core.engine.io.DataStream;
import app.imaging.core.engine.model.RasterCallback;
import app.geo.layer.imaging.core.RasterImage;
import app.imaging.core.engine.model.RenderContext;

/**
 * Raster image that reads its pixels through a filter created from a {@link RasterBuffer}.
 */
public final class DelegatingRaster extends RasterImage {
    private final int width;
    private final int height;
    private ImageFilter delegate;

    public DelegatingRaster(RasterImage source, int width, int height) {
        this.width = width;
        this.height = height;
        ImageFilter gap_factory = null;
        try {
            // The buffer uses this image's callback and allocator. The local variable holds the
            // newest object, first the buffer and then the filter from create, so a failure at any
            // step disposes that object, if it is Disposable, before the error is rethrown.
            final RasterBuffer buffer = new RasterBuffer(width, height, getCallback(), getAllocator());
            gap_factory = buffer;
            this.delegate = gap_factory = buffer.create(source);
            setWrappedSource(this.delegate);
            if (source != null) {
                setTag(TagResolver.resolve(source));
            }
        } catch (Throwable e) {
            // release what was created before the failure
            if (gap_factory instanceof Disposable) {
                ((Disposable) gap_factory).dispose();
            }
            throw e;
        }
    }

    @Override
    protected void onCallbackChanged(RasterCallback oldCallback, RasterCallback newCallback) {
        // The delegate is switched before the base class handles the change, so both use the same
        // callback.
        delegate.setCallback(newCallback);
        super.onCallbackChanged(oldCallback, newCallback);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void writeTile() {
        throw new NotImplementedError();
    }

    @Override
    public int getBitsPerPixel() {
        // This matches the four bytes per pixel that RasterBuffer allocates.
        return 32;
    }

    @Override
    public boolean isDirty() {
        throw new NotImplementedError();
    }

    @Override
    protected void processRow(final RenderContext context, final int[] data) {
        // The delegate's readPixels fills the row, given the inner context from getContext rather
        // than this context.
        delegate.readPixels(context.getContext(), data);
    }

    @Override
    protected void writeToStream(final DataStream stream) {
        throw new NotImplementedError();
    }
}
