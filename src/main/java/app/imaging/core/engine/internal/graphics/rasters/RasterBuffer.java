/*
 * Keeps a width-by-height raster at four bytes per pixel in one of three stores, chosen once in
 * the constructor: an int buffer, a byte buffer, or a PixelSource from BufferManager. As an
 * ImageFilter, render and readPixels wrap all three stores in a new TileScanner on each call. As a
 * FilterFactory, create either binds a RasterImage to this object or hands the stores to a
 * DeferredRaster. After that hand-off, ownershipTransferred stops disposeManaged from releasing
 * the buffers, because the DeferredRaster owns them.
 */
package app.imaging.core.engine.internal.graphics.rasters;

import app.imaging.core.engine.internal.graphics.buffers.Buffer;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.streams.BufferManager;
import app.geo.layer.imaging.internal.common.streams.FilterFactory;
import app.geo.layer.imaging.internal.common.streams.ImageFilter;
import app.geo.layer.imaging.internal.common.streams.RegionAction;
import app.imaging.core.engine.internal.graphics.filters.RegionDispatch;
import app.geo.layer.imaging.internal.common.streams.RegionProcessor;
import app.imaging.core.engine.internal.graphics.filters.RegionView;
import app.imaging.core.engine.internal.graphics.filters.StreamChecks;
import app.imaging.core.engine.internal.graphics.memory.Allocator;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.imaging.core.engine.io.DataStream;
import app.imaging.core.engine.model.DisposableBase;
import app.imaging.core.engine.model.ImageHandler;
import app.imaging.core.engine.model.PixelSource;
import app.imaging.core.engine.model.RasterBufferBase;
import app.imaging.core.engine.model.RasterCallback;
import app.geo.layer.imaging.core.RasterImage;
import app.imaging.core.engine.model.Region;
import app.imaging.core.engine.model.RegionSet;
import app.imaging.core.engine.model.RenderContext;
import app.imaging.core.engine.model.RenderTarget;

/**
 * Raster data kept in an int buffer, a byte buffer or a fallback source,
 * whichever of them can be allocated.
 */
public final class RasterBuffer extends RasterBufferBase implements ImageFilter, FilterFactory {

    private final Allocator allocator;
    private Buffer<Integer> intBuffer;

    private final int width;

    private final int height;
    private Buffer<Byte> byteBuffer;

    private RasterCallback callback;

    /**
     * At most one store is set, because each successful step returns early. For 100 by 50 the int
     * buffer gets 5000 entries, and the byte fallback gets 5000 << 2 = 20000 bytes.
     */
    public RasterBuffer(int width, int height, RasterCallback callback, Allocator allocator) {
        this.width = width;
        this.height = height;
        this.callback = callback;
        this.allocator = allocator;

        int pixels = width * height;
        // This is computed in long so the byte count stays exact even when the int product in
        // pixels has wrapped. A wrap to zero or below is caught by the check that follows.
        long bytes = (long) width * height * 4;
        // A policy value of 1, or a non-positive pixel count, skips both allocator attempts and
        // takes a BufferManager source sized by the long byte count.
        if (BufferManager.getPolicy() == 1 || pixels <= 0) {
            setSource(BufferManager.createBuffer(bytes));
            return;
        }
        try {
            // An OutOfMemoryError or ArithmeticException from the allocator leaves intBuffer null,
            // which leads to the byte-buffer attempt.
            intBuffer = allocator.allocateSimple(int.class, pixels);
        } catch (final OutOfMemoryError | ArithmeticException e) {
            // falls back to a byte buffer below
        }
        if (this.intBuffer != null) {
            return;
        }
        try {
            byteBuffer = allocator.allocateSimple(byte.class, Math.multiplyExact(pixels, 4));
        } catch (final OutOfMemoryError | ArithmeticException e) {
            // falls back to a separate source below
        }
        // This runs only when both allocator attempts failed; the source gets the long byte
        // count, the size the byte buffer would have had.
        if (this.byteBuffer == null) {
            setSource(BufferManager.createBuffer(bytes));
        }
    }

    @Override
    public void setCallback(RasterCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean hasAlpha() {
        return false;
    }

    @Override
    public void compose(RenderContext context, ImageHandler source, RenderTarget target) {
        throw new NotImplementedError();
    }

    @Override
    public ImageHandler getHandler() {
        throw new NotImplementedError();
    }


    @Override
    protected void disposeManaged() {
        // Buffers handed to a DeferredRaster by create are skipped here. Each field is nulled
        // after dispose, so a repeat call leaves it alone.
        if (!ownershipTransferred) {
            DisposableBase container = intBuffer;
            if (container != null) {
                container.dispose();
                intBuffer = null;
            }

            container = byteBuffer;
            if (container != null) {
                container.dispose();
                byteBuffer = null;
            }
        }
        super.disposeManaged();
    }

    private RasterImage source2;
    private boolean ownershipTransferred = false;

    @Override
    public void render(final RenderContext context, final Region rect) {
        final TileScanner raster = new TileScanner(false, width, height, byteBuffer, intBuffer,
                getSource(), callback, allocator);
        // A RegionSet found in rect selects a RegionProcessor over its regions; otherwise one
        // RegionView covers rect. Both read source2, which only create assigns, and only when
        // StreamChecks accepts the image.
        final RegionSet tableHeader = TypeUtils.findOfType(rect, RegionSet.class);
        final DisposableBase glyph_id_colors;
        final Region current;
        if (tableHeader == null) {
            final RegionView view = new RegionView(this.source2, rect);
            glyph_id_colors = view;
            current = view;
        } else {
            final RegionProcessor processor = new RegionProcessor(this.source2, tableHeader);
            glyph_id_colors = processor;
            current = processor;
        }
        // The finally block disposes the view or processor even when dispatch throws.
        try {
            RegionDispatch.dispatch(context, new RegionAction(raster.getRaster(), current), this.source2);
        } finally {
            glyph_id_colors.dispose();
        }
    }

    @Override
    public ImageFilter create(RasterImage source) {
        // An accepted source is bound here and this object returns itself, keeping its buffers.
        if (StreamChecks.accepts(source)) {
            this.source2 = source;
            return this;
        }
        // Otherwise any pixel source is moved out with PixelSource.moveOf and passed, with both
        // buffers, to a new DeferredRaster. A null source is passed on as null.
        final PixelSource stream = getSource();
        final PixelSource auxiliary;
        if (stream != null) {
            auxiliary = PixelSource.moveOf(stream);
        } else {
            auxiliary = stream;
        }
        // the buffers now belong to the returned raster
        this.ownershipTransferred = true;
        return new DeferredRaster(width, height, byteBuffer, intBuffer, auxiliary, callback, allocator, source);
    }

    @Override
    public void writeTile() {
        throw new NotImplementedError();
    }

    @Override
    public boolean isDirty() {
        throw new NotImplementedError();
    }

    @Override
    public void readPixels(RenderContext context, int[] data) {
        TileScanner raster = new TileScanner(false, width, height, this.byteBuffer,
                this.intBuffer, getSource(), callback, allocator);
        final ForwardBoundsFinder boundsFinder = raster.scanPixels(context, data);
        if (boundsFinder != null) {
            boundsFinder.hasBounds();
        }
    }

    @Override
    protected void writeToStream(DataStream stream) {
        throw new NotImplementedError();
    }
}
