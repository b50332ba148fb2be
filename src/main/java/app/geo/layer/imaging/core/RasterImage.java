/*
 * Abstract raster image that serves pixel reads and accepts pixel writes through a swappable pixel
 * source and row processor. Reads verify state, check that the rectangle fits a Java array, and
 * forward to the PixelSource kept in a PixelSourceHolder. If no source is bound, a SourceAdapter
 * that points back at this image is bound lazily, and it routes reads through RowLoader with an
 * IntRowSource or a RawRowSource. Writes lock on mutex, enter an operation and hand the buffer to
 * a row processor, which either converts colors through ColorManager first or passes the buffer
 * straight to the subclass's processRow. setTag can swap the processor, and disposeInternal
 * unregisters it and unbinds the source.
 */
package app.geo.layer.imaging.core;

import app.geo.layer.imaging.exceptions.ImageSizeException;
import app.geo.layer.imaging.internal.core.colors.ColorManager;
import app.geo.layer.imaging.internal.core.colors.ProcessingModes;
import app.geo.layer.imaging.internal.core.conversion.ConversionContext;
import app.geo.layer.imaging.internal.core.exceptions.AllocationFailedException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.core.exceptions.InsufficientMemoryException;
import app.geo.layer.imaging.internal.core.exceptions.InvalidArgumentException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.imaging.internal.core.logging.Log;
import app.geo.layer.imaging.internal.core.memory.MemoryScope;
import app.geo.layer.imaging.internal.core.memory.TypeSizes;
import app.geo.layer.imaging.internal.core.pixels.ConvertingSink;
import app.geo.layer.imaging.internal.core.pixels.PixelAccessor;
import app.geo.layer.imaging.internal.core.pixels.PixelCollector;
import app.geo.layer.imaging.internal.core.pixels.PixelSource;
import app.geo.layer.imaging.internal.core.pixels.PixelSourceHolder;
import app.geo.layer.imaging.internal.core.pixels.ProfileContexts;
import app.geo.layer.imaging.internal.core.pixels.RowLoader;
import app.geo.layer.imaging.internal.core.pixels.RowProcessor;
import app.geo.layer.imaging.internal.core.pixels.RowSource;
import app.geo.layer.imaging.internal.common.streams.RuntimeFlags;
import app.geo.layer.imaging.internal.core.pixels.SourceBinder;
import app.geo.layer.imaging.internal.core.pixels.SourceWrapper;
import app.geo.layer.imaging.internal.core.system.CipherEngine;
import app.geo.layer.imaging.internal.core.system.Clock;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.metadata.ImageData;
import app.geo.layer.imaging.metadata.MetadataContent;
import app.geo.layer.imaging.metadata.MetadataFooter;
import app.geo.layer.imaging.metadata.MetadataHeader;
import app.geo.layer.imaging.metadata.MetadataPackage;
import app.geo.layer.imaging.schemas.ProducerPackage;
import app.geo.layer.imaging.settings.ColorProfile;

public abstract class RasterImage extends BaseImage implements PixelAccessor, ResponseDispatcher {

    /**
     * colorModel, bitDepth and bitmapData are copied onto every ParseOptions returned by
     * getHandler, overriding whatever the source reported.
     */
    private ColorProfile colorModel;
    /**
     * Holds the current pixel source. It is bound through SourceBinder and read through
     * getPixelSource, which fills it lazily.
     */
    private PixelSourceHolder dataHolder;
    /**
     * Set in initialize and replaced in setTag. Each replacement unregisters the old instance from
     * ColorManager first.
     */
    private RowProcessor rowProcessor;
    /**
     * updateMetadata returns at once while this is false.
     */
    private boolean metadataEnabled = false;
    /**
     * When true, ARGB reads wrap the caller's sink in a ConvertingSink.
     */
    private boolean isConverted = false;
    private boolean visible2 = true;
    private int bitDepth;
    private ColorProfile bitmapData;
    protected ImageData pixelSource;
    /**
     * Both constructors call initialize, so dataHolder and rowProcessor are set before any other
     * method runs.
     */
    protected RasterImage() {
        initialize();
    }

    protected RasterImage(ImageCallback callback) {
        super(callback);
        initialize();
    }
    @Override
    public void processPixels(ImageContext ctx, int[] pixels) {
        processRows(ctx, pixels);
    }

    /**
     * Steps run under mutex in a fixed order: enter the operation, verify state, rewrite the
     * source, then process. The finally block releases the operation even when verification or
     * processing throws, and it uses the same waitForLoading flag that was used on entry.
     */
    private void processRows(ImageContext referenceRect, int[] pixelBuffer) {
        synchronized (mutex) {
            boolean waitForLoading = supportsOperation(5);
            try {
                enterOperation(waitForLoading);

                verifyState();

                rewriteSource(true);

                rowProcessor.process(this, referenceRect, pixelBuffer);
            }
            finally {
                releaseOperation(waitForLoading);
            }
        }
    }

    /**
     * The rectangle is clipped against the image width and height before the ARGB read, so the
     * source only receives the clipped area.
     */
    private void drawWithSink(ImageContext referenceRect, ResourceTable sink) {
        verifyState();
        referenceRect = intersectRect(referenceRect, getWidth(), getHeight());

        getPixelSource().readArgb(referenceRect, sink);
    }

    /**
     * The product is computed in long so it cannot wrap. For example, 50000 x 50000 =
     * 2,500,000,000 exceeds Integer.MAX_VALUE (2,147,483,647) and throws, where an int product
     * would have overflowed.
     */
    private static void checkRectSize(ImageContext rect) {
        if (rect.getWidth() * (long)rect.getHeight() > Integer.MAX_VALUE)
            throw new ImageSizeException("Too large rectangle! So large array does not support by Java!");
    }

    /**
     * Lazily binds a SourceAdapter over this image when nothing is bound, so reads always have a
     * source to call.
     */
    private PixelSource getPixelSource() {
        if (dataHolder.getSource() == null)
            setPixelSource(new SourceAdapter(this));

        return dataHolder.getSource();
    }

    private void setPixelSource(ResponseDispatcher value) {
        SourceBinder.bind(dataHolder, value);
    }

    /**
     * ColorManager.appliesTo picks the processor. A MetadataProcessor is registered with
     * ColorManager so it can later obtain a converter; otherwise rows pass straight through.
     */
    private void initialize() {
        dataHolder = new PixelSourceHolder(this);

        visible2 = true;

        if (ColorManager.appliesTo(this)) {
            rowProcessor = new MetadataProcessor();
            ColorManager.register(rowProcessor, this);
        }
        else
            rowProcessor = new PassThroughProcessor();
    }

    /**
     * Reached from SourceAdapter.dispatch. RowLoader drives a RawRowSource that sizes and fills
     * byte rows for the sink.
     */
    public void readDataRaw(ImageContext referenceRect, EventSink sink, ParseOptions rawDataSettings) {
        RowLoader.load(referenceRect, new RawRowSource(this,sink,rawDataSettings), this);
    }

    public boolean isDirectOutput() {
        return false;
    }

    /**
     * Reached from SourceAdapter.dispatchResponse. RowLoader drives an IntRowSource that fills int
     * rows for the sink.
     */
    public void readRowsInt(ImageContext referenceRect, ResourceTable sink) {
        RowLoader.load(referenceRect, new IntRowSource(this,sink), this);
    }

    @Override
    public void setPixel(int x, int y, int color) {
        throw new NotImplementedError();
    }

    protected abstract void processRow(ImageContext referenceRect, int[] pixelBuffer);

    public boolean isConverted() {
        return isConverted;
    }

    /**
     * 图形数据的位深。
     */
    public int getBitDepth() {
        return bitDepth;
    }

    public boolean isVisible2() {
        return visible2;
    }

    /**
     * A StateHolder is unwrapped to its payload before it is stored. Mode 2 switches to
     * pass-through, and mode 1 switches to a newly registered MetadataProcessor. Any other mode,
     * including 0 for a null tag, keeps the current processor.
     */
    @Override
    public void setTag(Object value) {
        if (TypeUtils.isInstance(value, StateHolder.class))
            value = ((StateHolder)value).getPayload();

        super.setTag(value);

        int imageType = value != null ? ProcessingModes.getMode(value) : 0;

        if (imageType == 2) {
            ColorManager.unregister(rowProcessor);
            rowProcessor = new PassThroughProcessor();
        }
        else if (imageType == 1) {
            ColorManager.unregister(rowProcessor);
            rowProcessor = new MetadataProcessor();
            ColorManager.register(rowProcessor, this);
        }
    }

    /**
     * Every element starts as the background color. That is the default from Options, or color 0
     * of the color space when one is set.
     */
    public int[] createIntBuffer(ImageContext rect) {
        // default background
        int background = Options.getDefault().getBackgroundColor();

        ImageCallback palette = getColorSpace();
        if (palette != null)
            background = getColorSpace().getColor(0);

        int length;
        int[] buffer;

        try
        {
            // The area is multiplied in long before the cast. AllocationFailedException is
            // rethrown as InsufficientMemoryException.
            length = (int) (rect.getWidth() * (long) rect.getHeight());
            buffer = new int[length];
        }
        catch (AllocationFailedException e)
        {
            throw new InsufficientMemoryException();
        }

        for (int i = 0; i < length; i++)
            buffer[i] = background;

        return buffer;
    }

    /**
     * Rejects null, unlike setWrappedSource, which binds whatever it is given.
     */
    protected final void setSource(ResponseDispatcher source) {
        if (source == null)
            throw new ImageException("value");

        setPixelSource(source);
    }

    /**
     * Sizes a raw byte buffer for the rectangle and leaves its contents zero. A full-width
     * rectangle uses the row size from the settings. Otherwise, with 4 bits per pixel, left 3 and
     * right 10: the offset is 12 bits, or byte 1, and the end is (40 + 7) / 8 = byte 5. The row is
     * therefore 4 bytes, covering pixels 3 to 9.
     */
    public byte[] createByteBuffer(ImageContext rect, ParseOptions rawDataSettings) {
        if (rawDataSettings == null)
            throw new ImageException("rawDataSettings");

        long rowSize;
        if (rect.getLeft() == 0 && rect.getRight() == getWidth())
            rowSize = rawDataSettings.getRowSizeInBytes();
        else {
            int bpp = rawDataSettings.getPixelFormat().getBitsPerPixel();
            int rowOffsetBits = rect.getLeft() * bpp;
            int rowOffsetBytes = rowOffsetBits / 8;
            int rowLengthBits = bpp * rect.getRight();
            int rowLengthBytes = (rowLengthBits + 7) / 8;
            rowSize = rowLengthBytes - rowOffsetBytes;
        }

        int length;
        byte[] buffer;

        try
        {
            length = (int) (rowSize * rect.getHeight());
            buffer = new byte[length];
        }
        catch (AllocationFailedException e)
        {
            throw new InsufficientMemoryException();
        }

        return buffer;
    }

    /**
     * Replaces the color space only when one already exists, and returns whether it did.
     */
    public boolean tryAddMetadata(ImageCallback iccProfile) {
        boolean result = getColorSpace() != null;

        if (result)
            setColorSpace(iccProfile);

        return result;
    }

    @Override
    public boolean isReady() {
        // Verifies state, then asks the current source, binding the default adapter first if
        // needed.
        verifyState();

        return getPixelSource().isAvailable();
    }

    public boolean isDeferred() {
        return false;
    }

    /**
     * Checks the rectangle size, collects ARGB pixels into a PixelCollector, and wraps the
     * collector in a ConvertingSink when the image is converted.
     */
    public int[] getIntRaster(ImageContext referenceRect) {
        verifyState();
        checkRectSize(referenceRect);

        PixelCollector sink = new PixelCollector(referenceRect);

        drawWithSink(referenceRect,
                isConverted() ? new ConvertingSink(sink) : sink);

        return sink.getPixels();
    }

    public ColorSpace getFormat()
    {
        return ColorSpace.getDefault();
    }

    /**
     *
     * @return 图像已经存在的颜色空间数据。
     */
    public ImageCallback getMetadata() {
        return getColorSpace() != null ? getColorSpace() : null;
    }

    protected final ResponseDispatcher getSource2() {
        return getPixelSource().getDispatcher();
    }

    /**
     * Reads only the overlap of source and destination, and throws when the overlap has no area.
     * The size check is applied to the source rectangle, not to the overlap.
     */
    public void dispatchArea(ImageContext source, ImageContext destination, ParseOptions requestOptions, EventSink eventSink) {
        verifyState();
        ImageContext intersectedRect = ImageContext.intersect(source, destination);
        boolean hasCommonPortion = intersectedRect.getWidth() > 0 && intersectedRect.getHeight() > 0;
        if (!hasCommonPortion)
            throw new InvalidArgumentException("The rectangle has no common processing area. Cannot proceed.");

        checkRectSize(source);
        getPixelSource().readRaw(intersectedRect, requestOptions, eventSink);
    }

    @Override
    public void dispatch(ImageContext destination, ParseOptions requestOptions, EventSink sink) {
        verifyState();
        if (destination.getWidth() <= 0 || destination.getHeight() <= 0)
            throw new InvalidArgumentException("The rectangle is empty or width and height is negative. Cannot proceed.");

        checkRectSize(destination);
        getPixelSource().readRaw(destination, requestOptions, sink);
    }

    public ColorProfile getColorModel() {
        return colorModel;
    }

    /**
     * Takes the options from the current source, then overwrites the color model, bit depth and
     * bitmap data with this image's fields.
     */
    @Override
    public ParseOptions getHandler() {
        ParseOptions result = getPixelSource().getRawOptions();

        result.setColorModel(colorModel);
        result.setBitDepth(bitDepth);
        result.setBitmapData(bitmapData);

        return result;
    }

    public ColorProfile getColorSpace2() {
        return bitmapData;
    }

    public boolean isMetadataEnabled() {
        return this.metadataEnabled;
    }

    public ImageData getMetadataTable() {
        throw new NotImplementedError();
    }

    public void setMetadataTable(ImageData table) {
        throw new NotImplementedError();
    }

    /**
     * Releases the profile contexts created by MetadataProcessor and unregisters the processor.
     * The source is unbound only if one is bound, and the base class is disposed last.
     */
    @Override
    protected void disposeInternal() {
        ProfileContexts.release(this);
        ColorManager.unregister(rowProcessor);

        if (dataHolder.getSource() != null)
            SourceBinder.bind(dataHolder, null);

        super.disposeInternal();
    }

    /**
     * Same ARGB path as getIntRaster, minus the size check and the collector, writing into the
     * caller's sink.
     */
    @Override
    public final void dispatchResponse(ImageContext referenceRect, ResourceTable sink) {
        verifyState();

        drawWithSink(referenceRect,
                isConverted() ? new ConvertingSink(sink) : sink);
    }

    public Options getSystemFactory() {
        return Options.getDefault();
    }

    /**
     * Operation 3 is always reported as supported here. Every other operation defers to the base
     * class.
     */
    @Override
    protected boolean supportsOperation(int operation) {
        if (operation == 3)
            return true;

        return super.supportsOperation(operation);
    }

    /**
     * Finds the first ProducerPackage in the metadata table, or adds one. A new table gets a
     * header stamped with the current time. The producer name is set and the table is stored back.
     * Any RuntimeException is logged and not rethrown.
     */
    protected void updateMetadata() {
        if (!metadataEnabled)
            return;

        try {
            ImageData metadata = getMetadataTable();
            if (metadata == null)
                metadata = new ImageData(new MetadataHeader(Clock.now().toString()), new MetadataContent(true), new MetadataFooter());

            ProducerPackage metaSupport = null;

            for (MetadataPackage entry : metadata.getPackages())
                if ((metaSupport = TypeUtils.castOrNull(entry, ProducerPackage.class)) != null)
                    break;

            if (metaSupport == null) {
                metaSupport = new ProducerPackage();
                metadata.addPackage(metaSupport);
            }

            metaSupport.setProducer(CipherEngine.getProductName());

            setMetadataTable(metadata);
        }
        catch (RuntimeException ex) {
            Log.write(StringUtil2.concat("Exception on RasterImage.UpdateMetadata: ", ex.toString()));
        }
    }

    public void setVisible(boolean visible) {
        visible2 = visible;
    }

    /**
     * A SourceWrapper is bound as the result of wrap(this) rather than as itself. Any other value,
     * including null, is bound as given.
     */
    public void setWrappedSource(ResponseDispatcher source) {
        setPixelSource(TypeUtils.isInstance(source, SourceWrapper.class) ?
                TypeUtils.castOrNull(source, SourceWrapper.class).wrap(this) :
                source);
    }

    /**
     * Converts pixels before processRow, and is registered with ColorManager, which supplies its
     * converter.
     */
    static final class MetadataProcessor extends RowProcessor {
        @Override
            public final void process(RasterImage image, ImageContext rect, int[] buffer) {
            // When the runtime flag is off, the buffer is passed to processRow as it came in,
            // unconverted. Otherwise the pixels are converted in place with the
            // image's color space before processRow sees them.
            if (!RuntimeFlags.isEnabled()) {
                image.processRow(rect, buffer);
                return;
            }

            // The context is created per call for this image and released with the others in
            // disposeInternal.
            ConversionContext context = ProfileContexts.create(image, rect, buffer);
            ColorManager.getConverter(this).convert(image, rect, buffer, image.getColorSpace(), context);

            image.processRow(rect, buffer);
        }
    }

    /**
     * Hands buffers to processRow unchanged and needs no ColorManager registration.
     */
    static final class PassThroughProcessor extends RowProcessor {
        @Override
        public final void process(RasterImage image, ImageContext referenceRect, int[] pixelBuffer) {
            image.processRow(referenceRect, pixelBuffer);
        }
    }

    /**
     * Default source bound by getPixelSource. It reports itself ready, and it routes raw reads to
     * readDataRaw and int reads to readRowsInt on the owning image.
     */
    static final class SourceAdapter implements ResponseDispatcher {
        public SourceAdapter(RasterImage owner) {
            this.owner = owner;
        }

        private final RasterImage owner;

        @Override
        public final boolean isReady() {
            return true;
        }

        @Override
        public final void dispatch(ImageContext referenceRect, ParseOptions requestOptions, EventSink sink) {
            owner.readDataRaw(referenceRect, sink, requestOptions);
        }

        @Override
        public final ParseOptions getHandler() {
            ParseOptions result = new ParseOptions();

            result.setPixelFormat(ColorSpace.getArgb());
            // ARGB uses four bytes per pixel, so the row size is width shifted left by 2. For
            // example, width 100 gives 400 bytes.
            result.setRowSizeInBytes(owner.getWidth() << 2);

            return result;
        }

        @Override
        public final void dispatchResponse(ImageContext referenceRect, ResourceTable sink) {
            owner.readRowsInt(referenceRect, sink);
        }
    }

    /**
     * Row source for int reads. It reports element, row and total sizes to RowLoader, and
     * writeRows hands a background-filled buffer to the sink.
     */
    static final class IntRowSource implements RowSource
{
    private final RasterImage owner;
    private final ResourceTable sink;

        IntRowSource(RasterImage owner, ResourceTable sink) {
        this.owner = owner;
        this.sink = sink;
    }

        @Override
        public final long rowSize(ImageContext referenceRect) {
        // Row size is element size times width, and getTotalSize multiplies that by the height.
        return getElementSize() * referenceRect.getWidth();
    }

        @Override
        public final void setOutput(MemoryScope value) {
        // Output scopes are not accepted. The target comes from the owner's active settings
        // instead.
        throw new ParseFailureMarker();
    }

        @Override
        public final long getTotalSize(ImageContext referenceRect) {
        return rowSize(referenceRect) * referenceRect.getHeight();
    }

        @Override
        public final MemoryScope getTarget() {
        return owner.getActiveSettings();
    }

        @Override
        public final long getElementSize() {
        return TypeSizes.sizeOf(Integer.class, 1);
    }

        @Override
        public final void writeRows(ImageContext referenceRect) {
        int[] buffer = owner.createIntBuffer(referenceRect);

        // The sink receives the rectangle's top-left and bottom-right corners as points along with
        // the buffer.
        sink.split(referenceRect, buffer, new Point(referenceRect.getLeft(), referenceRect.getTop()), new Point(referenceRect.getRight(), referenceRect.getBottom()));
    }
}

    /**
     * Row source for raw reads, using the given ParseOptions for pixel format and row size.
     */
    static final class RawRowSource implements RowSource
    {
        private final RasterImage owner;
        private final EventSink sink;
        private final ParseOptions settings;

            RawRowSource(RasterImage value, EventSink sink, ParseOptions settings) {
            owner = value;
            this.sink = sink;
            this.settings = settings;
        }

            @Override
            public final long rowSize(ImageContext referenceRect) {
            long result;

            // Same row-size rule as createByteBuffer: the settings' row size for full width,
            // otherwise the bytes spanning the left to right pixel bits.
            if (referenceRect.getLeft() == 0 && referenceRect.getRight() == owner.getWidth())
                result = settings.getRowSizeInBytes();
            else {
                int bpp = settings.getPixelFormat().getBitsPerPixel();
                int rowOffsetBits = referenceRect.getLeft() * bpp;
                int rowOffsetBytes = rowOffsetBits / 8;
                int rowLengthBits = bpp * referenceRect.getRight();
                int rowLengthBytes = (rowLengthBits + 7) / 8;
                result = rowLengthBytes - rowOffsetBytes;
            }

            return result;
        }

            @Override
            public final void setOutput(MemoryScope value) {
            throw new ParseFailureMarker();
        }

            @Override
            public final long getTotalSize(ImageContext referenceRect) {
            return rowSize(referenceRect) * referenceRect.getHeight();
        }

            @Override
            public final MemoryScope getTarget() {
            return owner.getActiveSettings();
        }

            @Override
            public final long getElementSize() {
            return TypeSizes.sizeOf(Byte.class, 4);
        }

            @Override
            public final void writeRows(ImageContext referenceRect) {
            // The buffer comes from createByteBuffer with the same settings, so its length matches
            // rowSize times height.
            byte[] buffer = owner.createByteBuffer(referenceRect, settings);

            sink.loadRawData(referenceRect, buffer, new Point(referenceRect.getLeft(), referenceRect.getTop()), new Point(referenceRect.getRight(), referenceRect.getBottom()));
        }
    }
}
