/*
 * Holds the header data of a palette-based raster tile in one ImageInfo and writes its palette and
 * pixel rows to a byte stream. The public constructor builds that info from sizes, depth and
 * resolution, while create wraps an existing info with an optional cipher. decodeFrom sets the
 * palette size and stride in the info, then encodePixels writes the palette entries, builds an
 * InterlacedFilter over the stream and hands a RasterSource to StreamProcessor. RasterSource picks
 * a rendering path or a segment-reading path for each region, and RowWriter routes the resulting
 * bytes or ints into the filter.
 */
package app.geo.layer.imaging.bmp;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.ArgumentRangeException;
import app.geo.layer.imaging.internal.common.raster.ByteSegmentFeedback;
import app.geo.layer.imaging.internal.common.streams.InterlacedFilter;
import app.geo.layer.imaging.internal.common.codec.ImageInfo;
import app.geo.layer.imaging.internal.common.raster.BlockFeedbackCipher;
import app.geo.layer.imaging.internal.common.streams.SegmentedReader;
import app.geo.layer.imaging.internal.common.streams.StreamProcessor;
import app.geo.layer.imaging.internal.common.streams.SizeProvider;
import app.geo.layer.imaging.internal.common.streams.RationalConverter;
import app.geo.layer.imaging.internal.common.streams.ColorReplaceFilter;
import app.geo.layer.imaging.internal.common.streams.PixelLoader;
import app.geo.layer.imaging.internal.common.runtime.SizeCalculator;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.common.numerics.RationalValue;
import app.geo.layer.imaging.internal.core.memory.MemoryScope;
import app.geo.layer.imaging.exceptions.InvalidArgument;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.TileBase;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;

public final class IndexedImage extends TileBase {
    /**
     * The single source of size, depth, format and data-size values: every getter below reads it
     * and setSize writes it.
     */
    private ImageInfo info;

    public IndexedImage(int width, int height, int bitsPerPixel, ImageCallback palette, long dataSize, double xResolution, double yResolution) {
        if (height < 0) {
            throw new InvalidArgument("The height should be positive.");//Height must be positive.
        }

        if (bitsPerPixel <= 8 && palette == null) {
            throw new ArgumentFailure("Palette should be specified for images with 8 bits per pixel or less.", "palette");
        }

        // init() runs before the setters, so any value it assigns to these fields is then replaced
        // by the constructor arguments.
        ImageInfo info = new ImageInfo((ImageHeader) null);
        info.init();
        info.setHeight(height);
        info.setWidth(width);
        info.setBitsPerPixel(bitsPerPixel);
        info.setDataSize(dataSize);
        // Each resolution passes through RationalConverter.toRational and then RationalValue.of,
        // so the double argument is stored in rational form.
        info.setXResolution(RationalValue.of(RationalConverter.toRational(xResolution)));
        info.setYResolution(RationalValue.of(RationalConverter.toRational(yResolution)));
        this.info = info;

        // info is assigned first because changePalette reads getBitsPerPixel from it, and any
        // palette hook reached from here needs that value in place.
        setPalette(palette);
    }

    private IndexedImage(ImageInfo info, ImageCallback palette, BlockFeedbackCipher cipher) {
        super(palette);
        this.info = info;

        // With a null cipher the base class keeps whatever cipher it already holds.
        if (cipher != null) {
            setCipher(cipher);
        }
    }

    public static IndexedImage create(ImageInfo info, ImageCallback palette, BlockFeedbackCipher decryptor) {
        return new IndexedImage(info, palette, decryptor);
    }

    public static void encodePixels(RasterImage src, OffsetStream inputStream, ImageInfo imageInfo, ImageCallback palette, ImageContext context) {
        // The stream is attached before anything else, so the imageInfo later passed to
        // InterlacedFilter.create already refers to it.
        imageInfo.setStream(inputStream);

        if ((imageInfo.getBitsPerPixel() == 1
                || imageInfo.getBitsPerPixel() == 4
                || imageInfo.getBitsPerPixel() == 8)
                && palette == null) {
            throw new ImageException("palette", "The palette must present for 1,4 and 8 bits per pixel.");
        }

        if (palette != null) {
            // Each palette entry is written as blue, green, red and a 0xFF byte.
            byte[] values = new byte[4];
            for (int i = 0, len = palette.size(); i < len; i++) {
                values[3] = -1;
                int color = palette.getEntry(i);
                // For color 0x00112233 the array becomes 0x33, 0x22, 0x11, 0xFF; the bits above 24
                // are never written.
                values[2] = (byte)(color >> 16);
                values[1] = (byte)(color >> 8);
                values[0] = (byte)color;

                inputStream.writeBytes(values);
            }
        }

        // Created after the palette loop, so the palette bytes come before anything the filter
        // writes to the same stream.
        ByteSegmentFeedback imageDecoder = InterlacedFilter.create(inputStream, imageInfo, palette);

        // The options take the color space and row bytes from imageInfo and the source format, bit
        // depth and color model from src, so the processing step sees both the target and the
        // source layout.
        ParseOptions imageOptions = new ParseOptions();
        imageOptions.setColorSpace(imageInfo.getColorSpace());
        imageOptions.setPalette(palette);
        imageOptions.setSourceFormat(src.getColorSpace2());
        imageOptions.setBitDepth(src.getBitDepth());
        imageOptions.setColorModel(src.getColorModel());
        imageOptions.setRowBytes(imageInfo.getRowBytes());

        // Constructing the source also hands its private buffer to context, so context and the
        // source share that region.
        RasterSource source = new RasterSource(src, imageDecoder, imageOptions, context);
        StreamProcessor.process(src.getContext(), source, src);

        if (!imageInfo.isLengthKnown()) {
            // The mask treats the 32-bit data length as unsigned, so a stored -1 becomes a length
            // of 4294967295 rather than a negative one.
            inputStream.setLength(imageInfo.getDataLength() & 0xFFFFFFFFL);
        }
    }

    public final ImageHeader getInfo() {
        return info.getHeader();
    }

    @Override
    public final long getTypeCode() {
        return 2L;
    }

    @Override
    protected final void setSize(int width, int height) {
        info.setWidth(width);
        info.setHeight(height);
    }

    @Override
    public final int getHeight() {
        return Maths.toInt(info.getHeight());
    }

    @Override
    public final int getWidth() {
        return info.getWidth();
    }

    @Override
    protected final void changePalette(ImageCallback oldPalette, ImageCallback newPalette) {
        // Only depths 1, 4 and 8 are checked here; at any other depth a null or empty palette
        // passes straight through to the base class.
        if (this.getBitsPerPixel() == 1 || this.getBitsPerPixel() == 4 || this.getBitsPerPixel() == 8) {
            if (newPalette == null) {
                throw new ImageException("newPalette", "The palette must present for 1,4 and 8 bits per pixel.");
            }

            if (newPalette.size() == 0) {
                throw new ArgumentRangeException("newPalette", "The palette entries count should be more than 0 for 1,4 and 8 bits per pixel.");
            }
        }

        super.changePalette(oldPalette, newPalette);
    }

    public final long getDataSize() {
        return info.getDataSize();
    }

    @Override
    public final ColorSpace getFormat() {
        return info.getColorSpace();
    }

    @Override
    public final int getBitsPerPixel() {
        // The mask reads the stored depth as an unsigned 16-bit value.
        return info.getBitsPerPixel() & 0xFFFF;
    }

    @Override
    protected final void decodeFrom(ByteSource region) {
        if (this.getPalette() != null) {
            // Uses the palette's own entry count when it has entries, and otherwise 1 << bits per
            // pixel, which is 16 entries for a 4-bit image; both go through TypeUtils.align.
            info.setPaletteSize((
                    this.getPalette().hasEntries()
                            ? TypeUtils.align(this.getPalette().size(), 9)
                            : TypeUtils.align(1 << this.getBitsPerPixel(), 9)));
            // Both the stride and the palette size are set only when a palette exists; without
            // one, encodePixels uses whatever values info already holds.
            info.setStride(TypeUtils.align(TypeUtils.align(info.getRowBits(), 10) + TypeUtils.align((TypeUtils.align(info.getColumnCount(), 10) << 2), 10), 10));
        }

        OffsetStream encodedStream = new OffsetStream(region);
        try {
            encodePixels(this, encodedStream, info, this.getPalette(), this.getContext());
        } finally {
            encodedStream.dispose();
        }
    }

    static final class RasterSource implements SizeProvider {

        /**
         * Owned by this source; every region that readRegion is asked for is clipped to it.
         */
        private final ImageContext buffer = new ImageContext();
        private final RasterImage source;
        private final ByteSegmentFeedback decoder;
        private final ParseOptions params;

        public RasterSource(RasterImage src, ByteSegmentFeedback imageDecoder, ParseOptions imageOptions, ImageContext context) {
            this.source = src;
            this.decoder = imageDecoder;
            this.params = imageOptions;
            context.setBuffer(this.buffer);
        }

        @Override
        public final long regionBytes(ImageContext region) {
            // regionOffset below multiplies this same segment size by the region height, so a
            // 120-byte segment over 10 rows gives 1200.
            return this.decoder.getSegment(region).size;
        }

        @Override
        public final void allocate(MemoryScope scope) {
            throw new ParseFailureMarker();
        }

        @Override
        public final long regionOffset(ImageContext region) {
            return this.decoder.getSegment(region).size * region.getHeight();
        }

        @Override
        public final MemoryScope getScope() {
            return this.source.getMemoryScope();
        }

        @Override
        public final long totalBytes() {
            // A fixed estimate built from four int sizes, one long size and 32 extra bytes; with
            // 4-byte ints and 8-byte longs that is 16 + 8 + 32 = 56.
            return (SizeCalculator.sizeOf(int.class) << 2) + SizeCalculator.sizeOf(long.class) + 32;
        }

        @Override
        public final void readRegion(ImageContext region) {
            region = ImageContext.intersect(region, this.buffer);
            // A request that does not overlap the buffer clips to an empty region, and nothing is
            // read or written.
            if (region.getWidth() > 0 && region.getHeight() > 0) {
                RowWriter writer = new RowWriter(this.decoder);
                // When the source is not ready or not visible, pixels are rendered through
                // PixelLoader, wrapped in ColorReplaceFilter if canExport is true; otherwise raw
                // segments are read by SegmentedReader. Both paths hand their output to the same
                // RowWriter.
                if (!this.source.isReady() || !this.source.isVisible2()) {
                    PixelLoader renderer = new PixelLoader(this.source, this.buffer, writer, this.source.getPalette());
                    try {
                        if (this.source.canExport()) {
                            ColorReplaceFilter adapter = new ColorReplaceFilter(this.source.getSystemFactory().getValue(), this.source.getReplacementFactory().getValue(), renderer);
                            this.source.dispatchResponse(region, adapter);
                        } else {
                            this.source.dispatchResponse(region, renderer);
                        }
                    } finally {
                        // The loader and the reader are each closed in a finally block, so they
                        // are released even when dispatching the region throws.
                        renderer.close();
                    }
                } else {
                    SegmentedReader reader = new SegmentedReader(this.source, this.params, this.buffer, writer);
                    try {
                        this.source.readSegments(region, this.buffer, this.params, reader);
                    } finally {
                        reader.close();
                    }
                }
            }
        }

        static final class RowWriter implements ResourceTable, EventSink {
            private final ByteSegmentFeedback out;

            public RowWriter(ByteSegmentFeedback output) {
                this.out = output;
            }

            @Override
            public final void write(ImageContext region, byte[] data, Point pos, Point stride) {
                this.out.decrypt(region.getPosition(), data, 0);
            }

            @Override
            public final void writeWithState(ImageContext region, byte[] data, Point pos, Point stride, StateHolder state) {
                throw new NotImplementedError();
            }

            @Override
            public final void split(ImageContext region, int[] data, Point pos, Point stride) {
                this.out.update(region.getPosition(), data);
            }
        }
    }
}
