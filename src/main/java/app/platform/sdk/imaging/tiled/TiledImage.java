package app.platform.sdk.imaging.tiled;

import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.streams.RuntimeFlags;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.core.StateHolder;

import java.io.InputStream;

/**
 An Image that stores it's binary blocks in Tiles.
 */
public final class TiledImage extends RasterImage {
    private TiledImageInfo imageInfo;

    private int height;

    private int width;

    private ImageTile[] tiles;
    private ImageTile firstTile;

    /**
     Initializes a new instance of the <see cref="TiledImage"/> class.
     
     @param stream The stream.
     */
    private TiledImage(ByteSource stream) {
        this(stream, new StateHolder());
    }

    private TiledImage(ByteSource stream, StateHolder tag) {
        this(new OffsetStream(stream), tag);
    }

    private TiledImage(OffsetStream stream, StateHolder tag) {
        if (tag == null) {
            tag = new StateHolder();
        } else {
            setTag(tag);
        }

        setDispatcher(new Adapter(this));
        setSource(stream);
        if (getSource().getBaseStream() == null) {
            throw new ImageException("The stream is null.");
        }

        if (imageInfo == null) {
            imageInfo = new TiledImageInfo(getSource().getBaseStream());
            imageInfo.load();
        }

        height = imageInfo.getHeight();
        width = imageInfo.getWidth();

        int tileCount = imageInfo.getNumTiles() > 0 ? imageInfo.getNumTiles() : 1;
        tiles = new ImageTile[tileCount];

        for (int x = 0; x < tileCount; x++) {
            tiles[x] = new ImageTile(this, x, tag);
        }

        firstTile = tiles[0];
        if (!RuntimeFlags.isEnabled()) {
            long[] arr = { progress };
            BaseImage.notifyProgress(arr, stream.getBaseStream());
            progress = arr[0];
        }
    }

    /**
     Initializes a new instance of the <see cref="TiledImage"/> class.
     
     @param inputStream The input stream that holds the image data.
     */
    public TiledImage(InputStream inputStream) {
        this(ByteSource.fromStream(inputStream));
    }

    /**
     Initializes a new instance of the <see cref="TiledImage"/> class.
     
     @param inputStream The input stream that holds the image data.
     @param tag         Holds references to shared states.
     */
    public TiledImage(InputStream inputStream, StateHolder tag) {
        this(ByteSource.fromStream(inputStream), tag);
    }

    private ImageTile[] getTiles() {
        checkNotDisposed();
        return tiles.clone();
    }

    /**
     Writes byte array to specified stream.
     
     @param stream  Target stream.
     @param options Additional options to Image saving.
     @param context ImageContext.
     */
    @Override
    public final void saveImage(ByteSource stream, BaseImageOptions options, ImageContext context) {
        checkNotDisposed();
        firstTile.saveImage(stream, options, context);
        loadData(getSource().getBaseStream());
    }

    /**
     Process transform to every pixel of image.
     
     @param offset Offset of image data.
     @param count  Count of image data.
     @param length Length of image data.
     */
    @Override
    public final void processPixels(int offset, int count, int length) {
        checkNotDisposed();
        for (ImageTile t : getTiles()) {
            t.processPixels(offset, count, length);
        }
    }

    /**
     Gets the size of the memory.
     
     @return The memory size.
     */
    @Override
    public final long getMemorySize()
    {
        return 8192;
    }

    /**
     Gets original height
     
     @return The original height. *
     */
    @Override
    public final int getHeight() {
        checkNotDisposed();
        return height;
    }

    /**
     Gets original width.
     
     @return The original width. *
     */
    @Override
    public final int getWidth() {
        checkNotDisposed();
        return width;
    }

    /**
     Gets the image information.
     
     @return The image information.
     */
    public final TiledImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     Processes the pixels.
     
     @param context The image context of row.
     @param pixels  The row pixels. *
     */
    @Override
    protected final void processRow(ImageContext context, int[] pixels) {
        checkNotDisposed();
        getFirstTile().processRowPixels(context.getIndex(), pixels);
    }

    /**
     Gets the first image tile.
     
     @return The first <see cref="ImageTile"/>. *
     */
    public final ImageTile getFirstTile() {
        checkNotDisposed();
        return firstTile;
    }

    /**
     Releases unmanaged and - optionally - managed resources to be called from derived Dispose method only.
     */
    @Override
    protected final void disposeInternal() {
        if (tiles != null) {
            for (ImageTile t : tiles) {
                DisposableResource disposable = TypeUtils.asInstance(t, DisposableResource.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }

        imageInfo.dispose();
        super.disposeInternal();
    }

    /**
     Reset data for saving.
     */
    @Override
    public final void reset() {

        for (ImageTile t : getTiles()) {
            t.reset();
        }
    }

    /**
     Gets the bits per pixel, taken from the first tile.
    
     @return The bits per pixel.
     */
    @Override
    public final int getBitsPerPixel() {
        checkNotDisposed();
        return getFirstTile().getBitsPerPixel();
    }

    /**
     Get if is original image loaded
    
     @return The original image dirty flag.
     */
    @Override
    public final boolean isDirty() {
        boolean dirty = true;
        for (ImageTile t : getTiles()) {
            dirty = t.isDirty();
            if (!dirty) {
                break;
            }
        }

        return dirty;
    }

    /**
     Save the specified source.
    
     @param source Source
     */
    @Override
    protected final void writeToStream(ByteSource source) {
        throw new NotImplementedError("The method is not implemented");
    }

    static final class Adapter implements ResponseDispatcher {

        private final TiledImage image;

        public Adapter(TiledImage image) {
            this.image = image;
        }

        @Override
        public final boolean isReady() {
            return image.getFirstTile().isReady();
        }

        @Override
        public final void dispatch(ImageContext context, ParseOptions parseOptions, EventSink eventSink) {
            image.checkNotDisposed();
            image.getFirstTile().dispatchAt(context.getIndex(), parseOptions, eventSink);
        }

        @Override
        public final ParseOptions getHandler() {
            return image.getFirstTile().getHandler();
        }

        @Override
        public final void dispatchResponse(ImageContext context, ResourceTable resource) {
            image.checkNotDisposed();
            image.getFirstTile().dispatchResponseAt(context.getIndex(), resource);
        }
    }
}
