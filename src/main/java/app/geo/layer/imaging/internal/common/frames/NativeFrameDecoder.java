/*
 * Reads uncompressed frames straight from the source stream, with no decoding step. The frames are
 * laid out one after another from the data offset. loadPageTable computes their offsets.
 * decodeFrame only records the stream and the bytes per pixel, and loadRegionRaw copies the
 * requested rectangle row by row into one buffer before passing it to the raw loader. Because
 * loadRegionRaw reads the source and bytesPerPixel that decodeFrame stores, decodeFrame must run
 * first.
 */
package app.geo.layer.imaging.internal.common.frames;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.streams.RefCountedStream;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.errors.OperationInterruptedException;
import app.platform.sdk.imaging.tiled.FunctionBase;
import app.geo.layer.imaging.threading.CancellationToken;

public class NativeFrameDecoder extends FrameDecoder {

    /**
     * Set by decodeFrame and read by loadRegionRaw.
     */
    private ByteSource source;
    private int bytesPerPixel;

    public NativeFrameDecoder(FunctionBase imageInfo) {
        super(imageInfo);
    }

    @Override
    public boolean usesRawData() {
        return true;
    }

    @Override
    public void loadPageTable(ByteSource stream) {
        long offset = imageInfo.getDataOffset();
        // For example, 512 by 512 pixels at 16 bits and one sample is 524288 bytes, so frame k
        // starts at the data offset plus k times 524288.
        long frameSize = (long) imageInfo.getWidth() * imageInfo.getHeight() * imageInfo.getBitsPerSample() * imageInfo.getSamplesPerPixel() / 8;

        pages = new FrameLocation[(imageInfo.getFrameCount() == 0 ? 1 : imageInfo.getFrameCount())];

        for (int index = 0; index < pages.length; ++index) {
            pages[index] = new FrameLocation();

            // A frame that would run past the stream's end stops the loop, leaving that entry as a
            // default FrameLocation and later entries null.
            if (offset + frameSize > stream.getLength()) {
                break;
            }

            pages[index].setOffset(offset);
            pages[index].setLength(frameSize);

            offset += frameSize;
        }
    }

    @Override
    public void decodeFrame(ByteSource stream, int frameNumber, StateHolder cancellationContext) {
        // Sample bytes are multiplied by samples per pixel only when the planar configuration is
        // 0 (interleaved). For example, 8 bits with 3 samples gives 3 bytes, while any other
        // configuration gives 1 byte.
        bytesPerPixel = (imageInfo.getBitsPerSample() >> 3) * (imageInfo.getPlanarConfiguration() == 0 ? imageInfo.getSamplesPerPixel() : 1);
        source = stream;
    }

    @Override
    protected final void loadRegionPixels(ImageContext context, int frameIndex, ResourceTable pixelLoader) {
        throw new NotImplementedError();
    }

    @Override
    protected final void loadRegionRaw(ImageContext context, int frameIndex, EventSink rawDataLoader) {
        int maxX = context.getMaxX();
        int maxY = context.getMaxY();

        // The max values are compared with > so they may equal the image size, while negative
        // minimums are rejected.
        if ((maxX > imageInfo.getWidth()) || (context.getMinX() < 0) || (maxY > imageInfo.getHeight()) || (context.getMinY() < 0)) {
            throw new UnsupportedColorException("rectangle", "The requested rectangle bounds are out of image bounds.");
        }

        CancellationToken token = CancellationToken.current();

        int count = 0;
        // The rows are packed one after another with no padding, so row r of the region starts at
        // r times strip.
        byte[] buffer = new byte[context.getWidth() * context.getHeight() * bytesPerPixel];
        int strip = context.getWidth() * bytesPerPixel;
        int offset = context.getMinX() * bytesPerPixel;

        // Seeking and reading share the position of one source, so each whole region copy holds
        // the lock that RefCountedStream resolves for that source.
        synchronized (RefCountedStream.resolveLock(source, source)) {
            for (int index = context.getMinY(); index < maxY; ++index) {
                // Cancellation is checked once per row, and only when a current token exists.
                if (token != null && token.isCancelled()) {
                    throw new OperationInterruptedException("The operation has been interrupted.");
                }

                // For an image 100 pixels wide at 2 bytes per pixel, with minX 10 and row 5, the
                // read starts at the page offset plus 20 plus 1000, and strip bytes are copied
                // from there.
                long lineOffset = (long) index * imageInfo.getWidth() * bytesPerPixel;
                source.seek(pages[frameIndex].getOffset() + offset + lineOffset);
                source.readFully(buffer, count, strip);
                count += strip;
            }
        }

        // The point passed on is the exclusive lower-right corner of the region.
        rawDataLoader.notifyPixels(context, buffer, context.getPixelFormat(), new Point(context.getMaxX(), maxY));
    }
}
