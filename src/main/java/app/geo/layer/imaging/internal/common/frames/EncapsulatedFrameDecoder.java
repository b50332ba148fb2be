/*
 * Decodes each frame as one encapsulated stream, using the codec state made by
 * Messages.createState(8). The page table is laid out the same way as in the other table-based
 * decoder, but the FrameLocation objects are stored straight into pages. decodeFrame first tries a
 * plain decode. If that throws DecoderException, it decodes again with a color space taken from
 * the photometric interpretation. loadRegionPixels then applies the filter to the stored item, and
 * disposeInternal releases every raster item before the base class cleans up.
 */
package app.geo.layer.imaging.internal.common.frames;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.codec.DecoderException;
import app.geo.layer.imaging.internal.common.options.DecodeOptions;
import app.geo.layer.imaging.internal.common.streams.FilterExecutor;
import app.geo.layer.imaging.internal.common.streams.ImageIO2;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.core.Messages;
import app.geo.layer.imaging.core.CodecState;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.errors.MissingDataException;
import app.platform.sdk.imaging.tiled.FunctionBase;

public class EncapsulatedFrameDecoder extends FrameDecoder {

    static {
        TypeUtils.register(FrameLocation.class, new LocationHandler());
    }

    public EncapsulatedFrameDecoder(FunctionBase imageInfo) {
        super(imageInfo);
    }

    @Override
    public void loadPageTable(ByteSource stream) {
        stream.seek(0);
        FrameDecoder.skipBytes(imageInfo.getDataOffset() + 4, stream);

        // A frame count of zero still allocates one page.
        pages = new FrameLocation[(imageInfo.getFrameCount() == 0 ? 1 : imageInfo.getFrameCount())];

        long offset = stream.getPosition();
        long length = 4L + FrameDecoder.readItemLength(stream);
        // end points just past the table. For example, offset 132 with a length of 8 gives end
        // 144, and a stored entry of 0 then places that frame at 144.
        long end = offset + length;

        int frameIndex = 0;
        if (pages.length == 1) {
            FrameLocation frame = new FrameLocation();
            frame.setOffset(end);
            pages[0] = frame;
        } else {
            // Offsets read from the table are relative to its end.
            while ((stream.getPosition() < end) && stream.getPosition() < stream.getLength()) {
                offset = FrameDecoder.readItemLength(stream) + end;
                FrameLocation frame = new FrameLocation();
                frame.setOffset(offset);

                // More table entries than the frame count are rejected.
                if (frameIndex >= pages.length) {
                    throw new UnsupportedColorException("Page index out of range.");
                }

                pages[frameIndex] = frame;
                ++frameIndex;
            }
        }

    }

    @Override
    protected final void loadRegionPixels(ImageContext context, int frameIndex, ResourceTable pixelLoader) {
        FrameLocation frame = pages[frameIndex];
        RasterImage output = TypeUtils.getAs(frame.getItem(), RasterImage.class);
        // Only an item whose getMemorySize() returns 8 is accepted, so a frame that has not been
        // decoded fails here.
        if(output == null || output.getMemorySize() != 8) {
            throw new MissingDataException("The Decoder data is missing");
        }

        FilterExecutor.applyFilter(output, context, pixelLoader);
    }

    @Override
    public void decodeFrame(ByteSource stream, int frameNumber, StateHolder cancellationContext) {
        stream.seek(0);
        FrameLocation frame = pages[frameNumber];

        // This skips four bytes past the frame offset and then reads and discards a length, so
        // decoding begins eight bytes past the offset.
        FrameDecoder.skipBytes(frame.getOffset() + 4, stream);
        FrameDecoder.readItemLength(stream);

        long dataStart = stream.getPosition();
        OffsetStream input = new OffsetStream(stream);
        CodecState state = Messages.createState(8);

        try {
            try {
                // The first attempt passes no options; on success the method returns and the input
                // is left open.
                pages[frameNumber].setPixelData(state.getPayload().decode(input, null));
                return;
            } catch (DecoderException ex) {
                // Retried below with a color space taken from the photometric interpretation.
                stream.seek(dataStart);
            }

            DecodeOptions jpeg2000Context = new DecodeOptions();
            String pi = imageInfo.getPhotometricInterpretation();

            // Only these three interpretations map to a color space; any other value retries with
            // default DecodeOptions.
            if ("RGB".equals(pi)) {
                jpeg2000Context.setColorSpace(4);
            } else if ("MONOCHROME2".equals(pi)) {
                jpeg2000Context.setColorSpace(0);
            } else if ("YBR_PARTIAL_420".equals(pi)) {
                jpeg2000Context.setColorSpace(1);
            }

            pages[frameNumber].setPixelData(state.getPayload().decode(input, jpeg2000Context));
        } catch (Throwable e) {
            ImageIO2.closeQuietly(input);
            throw e;
        }
    }

    @Override
    protected final void disposeInternal() {
        RasterImage decoder;
        for (FrameLocation frame : (pages == null ? new FrameLocation[0] : pages)) {
            if (frame == null) {
                continue;
            }
            // Every raster item is disposed whatever its memory size, after which the base class
            // runs its own checks.
            decoder = TypeUtils.getAs(frame.getItem(), RasterImage.class);
            if (decoder != null) {
                decoder.dispose();
            }
        }

        super.disposeInternal();
    }

    @Override
    protected final void loadRegionRaw(ImageContext context, int frameNumber, EventSink rawDataLoader) {
        throw new NotImplementedError();
    }
}
