/*
 * Represents one GIF image frame: it holds the image descriptor fields (position, 16-bit size,
 * packed flags, bits per pixel) and writes the descriptor, an optional local color table and the
 * LZW-compressed pixels. Transparency lives in a graphic control block, which counts only when it
 * sits directly before this frame in the parent image's block list. The palette comes from the
 * frame's own color space and falls back to the parent's. During encoding, the nested encoder
 * receives pixel rows, maps them to palette indexes in a buffer the size of the frame area, passes
 * full buffers to a FrameEncoder, and writes the trailer once its pixel countdown reaches zero.
 */
package app.geo.layer.imaging.blocks;

import app.geo.layer.imaging.colors.PaletteException;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.common.ImageListener;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.common.SinkBase;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.TileBase;
import app.geo.layer.imaging.errors.OperationInterruptedException;
import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.gif.GifBlock;
import app.geo.layer.imaging.gif.GifImage;
import app.geo.layer.imaging.internal.core.arrays.ArrayFactory;
import app.geo.layer.imaging.internal.core.encoding.DiffFrameEncoder;
import app.geo.layer.imaging.internal.core.encoding.FrameEncoder;
import app.geo.layer.imaging.internal.common.exceptions.ArgumentRangeException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.core.format.ColorTableWriter;
import app.geo.layer.imaging.internal.core.format.ImageBuilder;
import app.geo.layer.imaging.internal.core.gif.FrameWriter;
import app.geo.layer.imaging.internal.core.gif.LzwWriter;
import app.geo.layer.imaging.internal.core.gif.PixelMapper;
import app.geo.layer.imaging.internal.core.gif.PixelSink;
import app.geo.layer.imaging.internal.core.io.ImageDescriptorWriter;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.internal.core.palette.PaletteIndexer;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.threading.CancellationToken;

public final class GifImageBlock extends TileBase implements GifBlock {
  /**
   * Acts as the pixel sink for encodeFrame: it counts down the frame area in remainingPixels,
   * buffers mapped indexes in pixelBuffer, and sends compressed bytes through writeRaw into a
   * stream over the output's base stream.
   */
  static final class GifFrameEncoder extends SinkBase implements PixelSink, ImageListener, ResourceTable, EventSink {
    private int pixelIndex;
    private final ImageContext bounds = new ImageContext();
    private final RasterImage sink;
    private final PixelMapper pixelMapper;
    private final OffsetStream tempBuffer;
    private final FrameEncoder encoder;
    private int remainingPixels;
    private final byte[] pixelBuffer;
    private LzwWriter lzwWriter;

    /**
     * Starts the encoder before any pixel arrives; the buffer and the countdown both use width
     * times height of the given bounds, so a 10x10 frame buffers up to 100 indexes.
     */
    public GifFrameEncoder(RasterImage sink, OffsetStream stream, ImageCallback colorPalette, int bitsPerPixel, ImageContext bounds, int maxDiff) {
        this.sink = sink;
        this.pixelMapper = new PixelMapper(colorPalette);
        this.tempBuffer = new OffsetStream(stream.getBaseStream());
        this.tempBuffer.resetPosition();
        FrameEncoder frameEncoder;
        // A positive maxDiff selects the difference encoder, which also needs the frame's
        // transparent index; zero selects the plain encoder.
        if (maxDiff > 0) {
            GifImageBlock gifBlock = TypeUtils.cast(sink, GifImageBlock.class);
            // Masking with 255 turns the signed byte into 0..255, so a stored byte of -1 gives
            // index 255; -1 here means no graphic control block.
            int transparentIndex = gifBlock != null && gifBlock.findGraphicControl() != null ? gifBlock.findGraphicControl().getTransparentIndex() & 255 : -1;
            frameEncoder = new DiffFrameEncoder(this, bitsPerPixel, maxDiff, colorPalette, transparentIndex);
        } else {
            frameEncoder = new FrameEncoder(this, bitsPerPixel);
        }
        this.encoder = frameEncoder;
        this.encoder.start();
        bounds.copyTo(this.bounds);
        this.remainingPixels = bounds.getWidth() * bounds.getHeight();
        this.pixelBuffer = (byte[]) ArrayFactory.of(0).create(byte.class,
            bounds.getWidth() * bounds.getHeight());
        this.lzwWriter = new LzwWriter(sink, this.bounds, this, colorPalette, true);
    }

    @Override
    public final void onBegin(int value) {
    }

    @Override
    public final void writeBytes(ImageContext context, byte[] pixels, Point startPoint, Point endPoint) {
        // Byte pixels are taken as ready palette indexes and go straight to the encoder, bypassing
        // pixelBuffer; the trailer is written when the countdown hits zero.
        this.encoder.writeData(pixels, pixels.length);
        if ((this.remainingPixels -= pixels.length) == 0) {
            this.encoder.writeTrailer(this.bounds.getHeight());
        }
    }

    // Maps colors to palette indices; zero pixels take the transparent index when one is set.
    @Override
    public final void writeInts(ImageContext context, int[] pixels, Point startPoint, Point endPoint) {
        int i = 0;
        byte[] bufferCopy = this.pixelBuffer;
        int bufferIndex = this.pixelIndex;
        int bufferMax = bufferCopy.length;
        PixelMapper pixelMapper1 = this.pixelMapper;
        // At most as many pixels as still fit in the buffer are mapped per pass; the outer loop
        // refills after each flush until the input row is used up.
        int pixelMax = Maths.min(bufferMax - bufferIndex, pixels.length);
        GifImageBlock gifBlock = TypeUtils.cast(this.sink, GifImageBlock.class);
        int transparentIndex = gifBlock != null && gifBlock.findGraphicControl() != null ? gifBlock.findGraphicControl().getTransparentIndex() & 255 : -1;
        CancellationToken token = CancellationToken.current();
        if (transparentIndex == -1) {
            while (true) {
                int count = 0;
                while (count < pixelMax) {
                    // Cancellation is checked for every pixel, so a long frame stops promptly with
                    // OperationInterruptedException.
                    if (token != null && token.isCancelled()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }
                    bufferCopy[bufferIndex] = (byte)pixelMapper1.mapIndex(pixels[i++]);
                    count++;
                    bufferIndex++;
                }
                // The buffer is flushed only when completely full; a partly filled buffer carries
                // over to the next call through pixelIndex.
                if (bufferCopy.length - bufferIndex == 0) {
                    this.encoder.writeData(bufferCopy, bufferIndex);
                    bufferIndex = 0;
                }

                pixelMax = Maths.min(bufferCopy.length - bufferIndex, pixels.length - i);
                // An empty input row gives pixelMax 0 on the first pass, so nothing is mapped and
                // the loop exits at once.
                if (pixelMax <= 0) {
                    break;
                }
            }
        } else {
            while (true) {
                int count = 0;
                while (count < pixelMax) {
                    if (token != null && token.isCancelled()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }
                    int pixel = pixels[i++];
                    // Any pixel whose int value is 0 takes the transparent index directly and is
                    // never looked up in the palette.
                    bufferCopy[bufferIndex++] = pixel == 0 ? (byte) transparentIndex : (byte) pixelMapper1.mapIndex(pixel);
                    count++;
                }
                if (bufferCopy.length - bufferIndex == 0) {
                    this.encoder.writeData(bufferCopy, bufferIndex);
                    bufferIndex = 0;
                }

                pixelMax = Maths.min(bufferCopy.length - bufferIndex, pixels.length - i);
                if (pixelMax <= 0) {
                    break;
                }
            }
        }

        this.pixelIndex = bufferIndex;
        // When the last pixel of the frame arrives, finish(false) flushes the partial buffer and
        // writes the trailer.
        if ((this.remainingPixels -= pixels.length) == 0) {
            this.finish(false);
        }
    }

    @Override
    public final void onEnd() {
    }

    /**
     * encodeFrame calls this with force true; if writeInts already drained the countdown to zero,
     * the trailer is in place and this does nothing, otherwise the buffered indexes and the
     * trailer are written here.
     */
    public final void finish(boolean force) {
        if (!force || this.remainingPixels > 0) {
            this.lzwWriter.flush();
            this.encoder.writeData(this.pixelBuffer, this.pixelIndex);
            this.encoder.writeTrailer(this.bounds.getHeight());
        }
    }

    @Override
    public final void writeRaw(byte[] rawData, int length) {
        // Compressed output lands in tempBuffer, which writes to the same base stream as the frame
        // output.
        this.tempBuffer.write(rawData, 0, length);
    }

    @Override
    public final void dispatch(ImageContext context) {
            // Hands the context to the image being encoded together with the LZW writer.
            this.sink.dispatchResponse(context, this.lzwWriter);
    }

    @Override
    public final void writeBytesWithState(ImageContext context, byte[] pixels, Point startPoint, Point endPoint, StateHolder result) {
        throw new NotImplementedError();
    }

    @Override
    protected final void disposeInternal() {
        // Releases the LZW writer and the temporary stream before the base class cleanup.
        this.lzwWriter.dispose();
        this.tempBuffer.dispose();
        super.disposeInternal();
    }
}


  /**
   * Holds the descriptor's packed byte; bit 0x80 with low size bits is recomputed whenever the
   * color space changes, while bits 0x20 and 0x40 are kept.
   */
  private byte packedFlags;
  private int left;
  private int top;
  private byte bitsPerPixel;
  /**
   * Width and height are kept within 16 bits by the constructor, as the descriptor stores them in
   * two bytes each.
   */
  private int width;
  private int height;

  /**
   * Builds the packed field of the image descriptor: 0x80 marks a local color table whose
   * size is stored in the low bits as log2(size) - 1, 0x20 marks sorted and 0x40 interlaced.
   */
  public static byte packedFlags(ImageCallback colorPalette, boolean sorted, boolean interlaced) {
    byte data = 0;
    if (colorPalette != null) {
        // A single entry has to be rejected here, because the loop below would accept 1 and
        // produce size bits 0.
        if (colorPalette.size() == 1) {
            throw new UnsupportedColorException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
        }

        int colorFreq = colorPalette.size();
        byte bitsPerPixel = 0;

        // The size is halved until it reaches 2, with one step counted per halving; 256 takes 7
        // steps (256, 128, ..., 2), giving packed byte 0x87, while 6 halves to 3 and is then
        // rejected as odd.
        while(colorFreq > 2) {
            if ((colorFreq & 1) == 1) {
                throw new UnsupportedColorException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }

            colorFreq >>= 1;
            ++bitsPerPixel;
        }

        data = (byte)((data & 255 | bitsPerPixel & 255) & 255 | 128);
    }

    if (sorted) {
        data = (byte)(data & 255 | 32);
    }

    if (interlaced) {
        data = (byte)(data & 255 | 64);
    }

    return data;
}

public static void writeDescriptor(OffsetStream outFrame, ImageContext bounds, byte packedField) {
    // 44 is the GIF image separator (','); a separator, four 16-bit values and the packed byte
    // make up the 10-byte descriptor.
    outFrame.writeByte((byte)44);
    ImageDescriptorWriter imageBlockWriter = new ImageDescriptorWriter(outFrame);
    imageBlockWriter.writeShort(bounds.getLeft());
    imageBlockWriter.writeShort(bounds.getTop());
    imageBlockWriter.writeShort(bounds.getWidth());
    imageBlockWriter.writeShort(bounds.getHeight());
    outFrame.writeByte(packedField);
}

/**
 * Writes the frame's image data: the bitsPerPixel byte first, then the pixels read from image
 * within the cropped area, in interlaced or row order. maxDiff must lie in 0..1000 and the palette
 * must be present; the encoder is always closed, even when writing fails.
 */
public static void encodeFrame(RasterImage image, OffsetStream outFrame, ImageCallback colorPalette, byte bitsPerPixel, boolean interlaced, ImageContext options, int maxDiff) {
    if (colorPalette == null) {
        throw new ImageException("palette");
    } else if (maxDiff >= 0 && maxDiff <= 1000) {
        outFrame.writeByte(bitsPerPixel);
        // Works on a copy, so the encoder's bounds stay independent of the caller's context.
        options = options.copy();
        GifImageBlock.GifFrameEncoder pixelWriter = new GifImageBlock.GifFrameEncoder(image, outFrame, colorPalette, bitsPerPixel & 255, options, maxDiff);

        try {
            ImageContext bounds = ImageContext.crop(image.getBounds(), options);
            // An empty crop writes no pixels; finish(true) then still writes the empty buffer and
            // a trailer because the countdown is above zero.
            if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
                if (interlaced) {
                    FrameWriter.writeInterlaced(bounds, image.getWidth(), image.getHeight(), pixelWriter, image);
                } else {
                    FrameWriter.writePlain(bounds, pixelWriter, image);
                }
            }

            pixelWriter.finish(true);
        } finally {
            pixelWriter.close();
        }

    } else {
        throw new ArgumentRangeException("GifOptions.MaxDiff must be in range [0, 1000].");
    }
}

/**
 * Unlike the public constructors, this one registers the new block with the given container.
 */
public static GifImageBlock createImage(ImageBuilder container, int left, int top, int width, int height, ImageCallback colorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel) {
    return new GifImageBlock(container, left, top, width, height, colorPalette, sorted, interlaced, bitsPerPixel);
}

/**
 * Records the palette index of color as transparent. With no graphic control block, a new one is
 * inserted at this frame's own position, which puts it directly before the frame where
 * findGraphicControl looks; if the frame is not in its parent's list, nothing is inserted.
 */
private void setTransparentColor(int color, ImageCallback palette) {
    GraphicControlBlock graphicControl = this.findGraphicControl();
    if (graphicControl == null) {
        if (!(this.getParent() instanceof GifImage)) {
            throw new ParseException("The block does not belong to any image and transparent color could not be set.");
        } else {
            GifBlock[] blocks = ((GifImage)this.getParent()).getBlocks();

            int i;
            for(i = 0; i < blocks.length; ++i) {
                if (blocks[i] == this) {
                    GifImage image = (GifImage)this.getParent();
                    graphicControl = new GraphicControlBlock();
                    graphicControl.setTransparentIndex((byte)palette.findIndex(color));
                    graphicControl.setTransparent(true);
                    image.insertBlock(i, (GifBlock)graphicControl);
                    break;
                }
            }

        }
    } else {
        graphicControl.setTransparentIndex((byte)palette.findIndex(color));
        graphicControl.setTransparent(true);
    }
}

/**
 * The frame's own color table takes priority; the parent's is used only when the frame has none,
 * and a missing palette on both sides throws.
 */
private ImageCallback resolvePalette() {
    ImageCallback parentPalette = this.getParent() != null ? this.getParent().getColorSpace() : null;
    ImageCallback outPalette = choosePalette(this.getColorSpace(), parentPalette);
    return outPalette;
}

/**
 * Picks the local table over the parent's global one and throws PaletteException when both are
 * null, so callers never get null back.
 */
public static ImageCallback choosePalette(ImageCallback colorTablePalette, ImageCallback parentPalette) {
    ImageCallback palette = colorTablePalette;
    if (colorTablePalette == null) {
        if (parentPalette == null) {
            palette = null;
        } else {
            palette = parentPalette;
        }
    }

    if (palette == null) {
        throw new PaletteException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
    } else {
        return palette;
    }
}

/**
 * Builds a detached block with no container and no palette, using 8 bits per pixel.
 */
private GifImageBlock(int left, int top, int width, int height) {
    this((ImageBuilder)null, 0, 0, width, height, (ImageCallback)null, false, false, (byte)8);
}

public GifImageBlock(int width, int height) {
    this(0, 0, width, height);
}

public GifImageBlock(int left, int top, int width, int height, ImageCallback colorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel) {
    this((ImageBuilder)null, left, top, width, height, colorPalette, sorted, interlaced, bitsPerPixel);
}

/**
 * The container is attached and told about the block only after every field is set.
 */
private GifImageBlock(ImageBuilder container, int left, int top, int width, int height, ImageCallback colorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel) {
    super(colorPalette);
    // Masking keeps the low 16 bits, so a width of 70000 is stored as 4464.
    int maskedWidth = width & 0xffff;
    int maskedHeight = height & 0xffff;
    this.packedFlags = packedFlags(colorPalette, sorted, interlaced);
    this.left = left;
    this.top = top;
    // Bits per pixel are clamped to the range [2, 8].
    int bits = bitsPerPixel & 0xff;
    // Clamping works on the unsigned value: 1 becomes 2, 12 becomes 8, and a byte of -128 reads as
    // 128 and becomes 8.
    if (bits > 8) {
        this.bitsPerPixel = (byte) 8;
    } else if (bits < 2) {
        this.bitsPerPixel = (byte) 2;
    } else {
        this.bitsPerPixel = bitsPerPixel;
    }
    this.width = maskedWidth;
    this.height = maskedHeight;
    if (container != null) {
        this.setContainer(container);
        container.addBlock(this);
    }
}

/**
 * Returns the palette color at the transparent index of the preceding graphic control block, or
 * none when there is no such block or the index is beyond the palette size.
 */
@Override
public final Options getOptions() {
    GraphicControlBlock graphicControl = this.findGraphicControl();
    if (graphicControl == null) {
        return Options.none();
    } else {
        ImageCallback palette = this.resolvePalette();
        int index = graphicControl.getTransparentIndex() & 255;
        return palette != null && index < palette.size() ? Options.ofColor(palette.getColor(index)) : Options.none();
    }
}

@Override
public final long getMemorySize() {
    return 4L;
}

/**
 * Sets the palette on the parent image, and returns false when the frame has no parent.
 */
@Override
public final boolean tryAddMetadata(ImageCallback metadata) {
    boolean compatible = this.getParent() != null ? true : false;
    if (compatible) {
        this.getParent().setColorSpace(metadata);
    }

    return compatible;
}

@Override
protected final void onColorSpaceChanged(ImageCallback oldPalette, ImageCallback newPalette) {
    // Rebuilds the packed byte for the new palette while keeping the sorted (0x20) and interlaced
    // (0x40) bits; a palette whose size is not a power of two throws here.
    this.packedFlags = packedFlags(newPalette, (this.packedFlags & 32) > 0, (this.packedFlags & 64) > 0);
    if (this.isAttached()) {
        // When attached, bits per pixel follow the palette; a null new palette falls back to the
        // resolved one, and setBitsPerPixel throws if the result is outside 2..8.
        this.setBitsPerPixel((byte) PaletteIndexer.computeIndex(newPalette == null ? this.resolvePalette() : newPalette));
    }

    super.onColorSpaceChanged(oldPalette, newPalette);
}

@Override
protected final void onPaletteChanged(ImageCallback oldPalette, ImageCallback newPalette) {
    if (this.hasTransparentColor()) {
        // Writes the transparent index again for the new palette, using the index the current
        // options report, so the graphic control block points at the matching entry.
        this.setTransparentColor(this.getOptions().getIndex(), newPalette == null ? this.resolvePalette() : newPalette);
    }

    super.onPaletteChanged(oldPalette, newPalette);
}

@Override
protected final void setDimensions(int width, int height) {
    // Stores the values as given, without the 16-bit masking the constructor applies.
    this.width = width;
    this.height = height;
}

@Override
public final void notifyListeners(ByteSource response) {
}

@Override
public final ImageCallback getMetadata() {
    // Unlike resolvePalette, this prefers the parent's palette and uses the frame's own one only
    // when the frame is detached.
    return this.getParent() != null ? this.getParent().getColorSpace() : this.getColorSpace();
}

@Override
protected final void writeToStream(ByteSource dataHolder) {
    // Order matters: the descriptor, then the local color table only when the frame has its own
    // color space, then the image data; maxDiff 0 selects the plain encoder.
    this.ensureLoaded();
    OffsetStream outData = new OffsetStream(dataHolder);

    try {
        // Left and top are masked to 16 bits only at write time; the fields keep the values as
        // given.
        writeDescriptor(outData, new ImageContext(this.left & 65535, this.top & 65535, this.width, this.height), this.packedFlags);
        ImageCallback colorTable = this.getColorSpace();
        if (colorTable != null) {
            ColorTableWriter.writeColorTable(outData, colorTable);
        }

        encodeFrame(this, outData, this.resolvePalette(), this.bitsPerPixel, this.isInterlaced(), this.getBounds(), 0);
    } finally {
        // The wrapping stream is closed even when encoding throws.
        outData.close();
    }

}

@Override
public final int getWidth() {
    return this.width;
}

@Override
public final int getHeight() {
    return this.height;
}

public final byte getBitsPerPixelByte() {
    this.ensureLoaded();
    return this.bitsPerPixel;
}

@Override
public final int getBitsPerPixel() {
    this.ensureLoaded();
    // Masking with 255 returns bits per pixel as an unsigned value.
    return this.bitsPerPixel & 255;
}

public final int getLeft() {
    this.ensureLoaded();
    return this.left;
}

public final int getTop() {
    this.ensureLoaded();
    return this.top;
}

public final boolean isSorted() {
    this.ensureLoaded();
    // Bit 0x20 of the packed byte is the sort flag.
    return (this.packedFlags & 255 & 32) != 0;
}

public final boolean isInterlaced() {
    this.ensureLoaded();
    // Bit 0x40 of the packed byte is the interlace flag.
    return (this.packedFlags & 255 & 64) != 0;
}

/**
 * Unlike the constructor, which clamps, this rejects values outside 2..8 with
 * UnsupportedColorException.
 */
public final void setBitsPerPixel(byte value) {
    this.ensureLoaded();
    int val = value & 255;
    if (val > 8) {
        throw new UnsupportedColorException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
    } else if (val < 2) {
        throw new UnsupportedColorException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
    } else {
        this.bitsPerPixel = value;
    }
}

// The graphic control block, if any, is the block right before this one in the parent image.
public final GraphicControlBlock findGraphicControl() {
    GraphicControlBlock event = null;
    if (TypeUtils.isInstance(this.getParent(), GifImage.class)) {
        GifBlock[] blocks = TypeUtils.cast(this.getParent(), GifImage.class).getBlocks();

        for(int i = 0; i < blocks.length; ++i) {
            if (blocks[i] == this) {
                // Only the immediate predecessor counts; a frame that is first in the list, or not
                // in it at all, gets null.
                if (i > 0 && TypeUtils.isInstance(blocks[i - 1], GraphicControlBlock.class)) {
                    GifBlock prevBlock = blocks[i - 1];
                    event = (GraphicControlBlock)prevBlock;
                }
                break;
            }
        }
    }

    return event;
}

@Override
public final boolean hasTransparentColor() {
    GraphicControlBlock graphicControl = this.findGraphicControl();
    return graphicControl == null ? false : graphicControl.isTransparent();
}
}
