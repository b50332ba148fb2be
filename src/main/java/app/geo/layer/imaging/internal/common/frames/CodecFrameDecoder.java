/*
 * Picks a frame location for each page of the image, decodes a chosen frame through the codec
 * state made by Messages.createState(512), and hands the decoded item to FilterExecutor when a
 * region is requested. loadPageTable must run first, since decodeFrame and loadRegionPixels both
 * index the shared pages array, and decodeFrame must run for a frame before loadRegionPixels can
 * find a decoded item there. Raw region loading is not supported, so FrameDecoder.loadRegion
 * always takes the pixel path for this decoder.
 */
package app.geo.layer.imaging.internal.common.frames;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.streams.BufferManager;
import app.geo.layer.imaging.internal.common.streams.FilterExecutor;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.core.Messages;
import app.geo.layer.imaging.core.CodecState;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.ManagedDocument;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.errors.MissingDataException;
import app.platform.sdk.imaging.tiled.FunctionBase;

public class CodecFrameDecoder extends FrameDecoder {

    public CodecFrameDecoder(FunctionBase imageInfo) {
        super(imageInfo);
    }

    @Override
    public void loadPageTable(ByteSource stream) {
        stream.seek(0);
        // The skip is relative to position 0 just set by seek, so the stream lands four bytes past
        // the data offset, at the four-byte length that opens the page table.
        FrameDecoder.skipBytes(imageInfo.getDataOffset() + 4, stream);
        // A frame count of zero still gets one slot, so single-frame data always has a page to
        // decode.
        pages = (FrameLocation[]) AbstractArray.getArrayObject(AbstractArray.createArray(TypeUtils.arrayTypeOf(FrameLocation.class), (imageInfo.getFrameCount() == 0 ? 1 : imageInfo.getFrameCount())));

        long offset = stream.getPosition();
        // end is the first byte after the table: the four bytes of its length plus the length
        // itself. With offset 132 and a read length of 8, end is 144, leaving two four-byte
        // entries at 136 and 140.
        long length = 4L + FrameDecoder.readItemLength(stream);
        long end = offset + length;
        int frameIndex = 0;

        if (pages.length == 1) {
            FrameLocation frame = new FrameLocation();
            // A single frame has no offset entries and starts right at the end of the table.
            frame.setOffset(end);
            frame.linkTo(pages[0]);
        } else {
            // Offsets read from the table are relative to its end.
            while ((stream.getPosition() < end) && stream.getPosition() < stream.getLength()) {
                // With end 144, an entry of 100 places that frame at byte 244.
                offset = FrameDecoder.readItemLength(stream) + end;
                FrameLocation frame = new FrameLocation();
                frame.setOffset(offset);

                // A table with more entries than the frame count is rejected rather than written
                // past the array.
                if (frameIndex >= pages.length) {
                    throw new UnsupportedColorException("Page index out of range.");
                }

                frame.linkTo(pages[frameIndex]);
                ++frameIndex;
            }
        }
    }

    @Override
    protected final void loadRegionPixels(ImageContext context, int frameIndex, ResourceTable pixelLoader) {
        FrameLocation frame = pages[frameIndex];

        RasterImage output = TypeUtils.getAs(frame.getItem(), RasterImage.class);
        // Only an item whose getMemorySize() returns 512 is accepted; anything else, including a
        // frame never passed to decodeFrame, counts as missing data.
        if(output == null || output.getMemorySize() != 512) {
            throw new MissingDataException("The Decoder data is missing");
        }

        FilterExecutor.applyFilter(output, context, pixelLoader);
    }

    @Override
    public void decodeFrame(ByteSource stream, int frameNumber, StateHolder cancellationContext) {
        stream.seek(0);
        FrameLocation frame = pages[frameNumber];

        // The stream lands four bytes past the frame offset; the four-byte length read next is
        // discarded, so copying starts eight bytes past the offset.
        FrameDecoder.skipBytes(frame.getOffset() + 4, stream);
        FrameDecoder.readItemLength(stream);

        // Everything from here to the end of the stream is copied, so endStreamOffset works out to
        // the stream length.
        long length = stream.getLength() - stream.getPosition();
        OffsetStream input = BufferManager.createBuffer(length);
        long endStreamOffset = (stream.getPosition() + length) >= stream.getLength() ? stream.getLength() : stream.getPosition() + length;

        byte[] buffer = new byte[1024];
        long chunk = 1024;

        while (stream.getPosition() < endStreamOffset) {
            if (stream.getPosition() + chunk >= length) {
                chunk = endStreamOffset - stream.getPosition();
            }

            // When the chunk shrinks for the final partial read, the buffer is replaced with one
            // of exactly that size, because readFully and write both use buffer.length.
            if (chunk != buffer.length) {
                buffer = new byte[(int) chunk];
            }

            stream.readFully(buffer, 0, buffer.length);
            input.write(buffer, 0, buffer.length);
        }
        CodecState state = Messages.createState(512);
        ManagedDocument decoder = (RasterImage) state.getPayload().decode(input, new StateHolder());
        // The buffered copy is kept as the decoded item's source.
        decoder.setSource(input);

        // Any earlier item held by this frame is disposed before it is replaced, so decoding the
        // same frame twice releases the first result.
        DisposableResource disposable = TypeUtils.getAs(frame.getItem(), DisposableResource.class);
        if(disposable != null) {
            disposable.dispose();
        }

        frame.setPixelData(decoder);
    }

    @Override
    protected final void disposeInternal() {
        BaseImage image;
        for (FrameLocation frame : (pages == null ? new FrameLocation[0] : pages)) {
            image = TypeUtils.getAs(frame.getItem(), BaseImage.class);
            // Only items that report a memory size of 512 are disposed here; the base class then
            // walks the pages again.
            if(image != null && image.getMemorySize() == 512) {
                image.dispose();
            }
        }

        super.disposeInternal();
    }

    @Override
    protected final void loadRegionRaw(ImageContext context, int frameNumber, EventSink rawDataLoader) {
        throw new NotImplementedError();
    }
}
