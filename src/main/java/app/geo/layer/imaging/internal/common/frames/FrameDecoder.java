/*
 * Serves as the shared base and factory for frame decoders, each of which turns an image's pixel
 * data into per-frame locations and decoded frames. createDecoder picks a subclass from the color
 * kind of the image info. The subclass fills pages in loadPageTable, fills a frame through
 * decodeFrame, and answers region requests through loadRegionPixels or loadRegionRaw. loadRegion
 * decides which of these two runs, using usesRawData. The static helpers read four-byte lengths
 * and move the stream forward, and the subclasses use them to walk a page table.
 */
package app.geo.layer.imaging.internal.common.frames;

import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.imaging.internal.common.exceptions.PositionOutOfRangeException;
import app.geo.layer.imaging.internal.common.color.ColorInfo;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.core.runtime.base.arrays.ByteOrderCodec;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.StateHolder;
import app.platform.sdk.imaging.tiled.FunctionBase;

public abstract class FrameDecoder extends ImageReader {

    /**
     * Filled by loadPageTable, with one entry per frame; other methods assume it has already been
     * set.
     */
    protected FrameLocation[] pages;
    protected FunctionBase imageInfo;

    public FrameDecoder(FunctionBase imageInfo) {
        this.imageInfo = imageInfo;
    }

    protected static int readItemLength(ByteSource stream) {
        byte[] buffer = new byte[4];

        stream.readFully(buffer, 0, buffer.length);
        // The four bytes are decoded by ByteOrderCodec.decodeInt, and callers add the int result
        // to long positions.
        return ByteOrderCodec.decodeInt(buffer, 0);
    }

    public static FrameDecoder createDecoder(FunctionBase imageInfo) {
        ColorInfo colorInfo = imageInfo.getColorInfo();

        // Kinds 0 to 3 each map to one decoder; any other kind throws ParseFailureMarker naming
        // the color info.
        switch (colorInfo.getKind()) {
            case 0:
                return new NativeFrameDecoder(imageInfo);
            case 1:
                return new EncapsulatedFrameDecoder(imageInfo);
            case 2:
                return new CodecFrameDecoder(imageInfo);
            case 3:
                return new CompressedFrameDecoder(imageInfo);
            default:
                throw new ParseFailureMarker(StringUtil2.format("This format:'{0}', is not supported", colorInfo.getName()));
        }
    }

    protected static void skipBytes(long offset, ByteSource stream) {
        // The offset is added to the current position, so callers seek to 0 first when they want
        // an absolute position.
        long position = stream.getPosition() + offset;
        // Landing exactly at the stream length is allowed; only a position past the end throws.
        if (position > stream.getLength()) {
            throw new PositionOutOfRangeException("The stream position out of range.");
        }

        stream.seek(position);
    }

    public boolean usesRawData() {
        return false;
    }

    public void loadRegion(ImageContext context, int pageIndex, ResourceTable pixelLoader, EventSink rawDataLoader)
    {
        // Only the loader that the chosen path needs must be non-null, and the exception message
        // names the missing one.
        if (usesRawData()) {
            if(rawDataLoader == null) {
                throw new ImageException("rawDataLoader");
            }

            // Subclasses receive context.getRegion() rather than the context passed in.
            loadRegionRaw(context.getRegion(), pageIndex, rawDataLoader);
        }
        else {
            if(pixelLoader == null) {
                throw new ImageException("pixelLoader");
            }

            loadRegionPixels(context.getRegion(), pageIndex, pixelLoader);
        }
    }

    public abstract void loadPageTable(ByteSource stream);

    protected abstract void loadRegionPixels(ImageContext context, int frameIndex, ResourceTable pixelLoader);

    public abstract void decodeFrame(ByteSource stream, int frameNumber, StateHolder cancellationContext);

    @Override
    protected void disposeInternal() {
        // A decoder whose page table was never loaded disposes nothing of its own.
        if(pages != null) {
            BaseImage image;
            DisposableResource[] disposableResources;
            for (FrameLocation frame : pages) {
                if (frame == null) {
                    continue;
                }
                image = TypeUtils.getAs(frame.getItem(), BaseImage.class);
                // Only items that report a memory size of 512 are disposed as images.
                if(image != null && image.getMemorySize() == 512) {
                    image.dispose();
                }

                // A frame item may also be an array of resources; each non-null element is
                // disposed.
                disposableResources = TypeUtils.getAs(frame.getItem(), DisposableResource[].class);
                if(disposableResources != null) {
                    for (DisposableResource disposable : disposableResources) {
                        if(disposable != null) {
                            disposable.dispose();
                        }
                    }
                }
            }
        }

        super.disposeInternal();
    }

    protected abstract void loadRegionRaw(ImageContext context, int frameIndex, EventSink rawDataLoader);
}
