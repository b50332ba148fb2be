/*
 * Base reader that moves samples between a caller's int array and a packed byte buffer, one plane
 * per pass, handing each filled buffer to a subclass's decodeRow. allocateBuffer must run before
 * decodeInto: it takes the buffer from the memory pool and trims its usable length. decodeInto has
 * the PixelPacker handle as many samples as fit between the current buffer position and the usable
 * end; a full buffer goes through writeRows to decodeRow. Buffer position and stream offset
 * persist across calls.
 */
package app.geo.layer.imaging.internal.core.decoding;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.errors.OperationInterruptedException;
import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.internal.core.header.ImageHeader;
import app.geo.layer.imaging.internal.core.memory.MemoryPool;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.internal.core.utils.ResourceDisposer;
import app.geo.layer.imaging.threading.CancellationToken;

public abstract class AbstractPixelDecoder extends BaseImageReader implements ImageReader {

    private final PixelPacker packer;
    private final boolean rowPadded;
    private final long rowByteCount;
    private final int planeCount;

    private byte[] packedBuffer;
    /**
     * Position inside packedBuffer; kept between decodeInto calls so a partly used buffer carries
     * over.
     */
    private int bufferOffset;
    /**
     * Usable end of packedBuffer, shorter than its length when samples are wider than 8 bits.
     */
    private int bufferLength;
    private boolean disposed;
    private long streamOffset;

    AbstractPixelDecoder(OffsetStream stream, long dataOffset, ImageHeader header, PixelPacker packer) {

        super(stream, dataOffset, header);
        this.packer = packer;
        // Holds a whole plane, not one row: row length times height, e.g. 100 by 50 gives 5000, so
        // plane 2 starts 10000 bytes past the saved offset.
        this.rowByteCount = getRowLength() * header.getHeight();
        this.streamOffset = getDataOffset();
        // 1-bit rows whose width is not a multiple of 8 end on a partial byte.
        this.rowPadded = header.getBitsPerSample() == 1 && header.getWidth() % 8 != 0;

        // Only color modes 3 and 4 are processed plane by plane.
        if (getHeader().getColorMode() == 3 || getHeader().getColorMode() == 4) {
            planeCount = getHeader().getPlaneCount();
        } else {
            planeCount = 1;
        }
    }

    /**
     * With a single pass, the same buffer is handed to decodeRow once per header plane, at offsets
     * one plane size apart; with several passes only the current plane is handed over.
     */
    private void writeRows(int plane, long offset) {
        if (planeCount == 1) {
            for (int row = 0; row < getHeader().getPlaneCount(); row++) {
                decodeRow(row, offset + row * rowByteCount, packedBuffer, bufferOffset);
            }
        } else {
            decodeRow(plane, offset, packedBuffer, bufferOffset);
        }
    }

    @Override
    public final void allocateBuffer() {

        int bufferLen = getRowLength() * getHeader().getHeight();
        packedBuffer = MemoryPool.forKind(0).allocate(byte.class, bufferLen);
        bufferLength = packedBuffer.length;

        if (getHeader().getBitsPerSample() > 8) {
            // Use only whole multi-byte samples of the buffer.
            int planeSize = getHeader().getBitsPerSample() / 8;
            // For 16-bit samples this is 2, so a 7-byte buffer gives a usable length of 6, while a
            // 1-byte buffer gives 0, which is rejected below.
            bufferLength = packedBuffer.length / planeSize * planeSize;

            if (bufferLength == 0) {
                throw new ParseException("Too small bytes allocated. Cannot continue execution.");
            }
        }

        // Hook for subclasses once the buffer is ready; the base version does nothing.
        onStripEnd();
    }

    protected void releaseResources() {
    }

    protected abstract void decodeRow(int rowIndex, long offset, byte[] bytes, int bufOffset);

    @Override
    public void dispose() {
        // releaseResources runs at most once and disposed is set even if it throws, but
        // ResourceDisposer.release is reached only when it did not throw.
        try {
            if (!disposed) {
                releaseResources();
            }
        } finally {
            disposed = true;
        }
        ResourceDisposer.release(this);
    }

    @Override
    public void decodeInto(ImageContext context, int[] dst, Point regionOffset, Point regionSize) {

        int regionW = context.getWidth();
        int regionX = context.getX();
        int bitsPerSample = getHeader().getBitsPerSample();
        int width = getHeader().getWidth();
        int dstLen = dst.length;
        // Counts bytes flushed during this call; it shadows the field, which is advanced from it
        // once at the end.
        int streamOffset = 0;
        CancellationToken token = CancellationToken.current();

        for (int p = 0; p < planeCount; p++) {
            if (token.isCancelled()) {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }
            long offset = this.streamOffset + p * rowByteCount;
            int pixelOffset = 0;

            while (pixelOffset < dstLen) {
                if (token.isCancelled()) {
                    throw new OperationInterruptedException("The operation has been interrupted.");
                }
                int dstX = pixelOffset % regionW + regionX;
                // With regionX 3, regionW 10 and 1-bit samples, pixelOffset 0 gives dstX 3 and a
                // starting bit offset of 3 within the current byte.
                int dstBitOffset = dstX * bitsPerSample % 8;
                int dstRowX = width - dstX;
                // Number of samples that still fit into the buffer.
                int dstColumnLen = (((bufferLength - this.bufferOffset) << 3) - dstBitOffset) / bitsPerSample;

                if (rowPadded) {
                    dstColumnLen = Maths.min(dstColumnLen, dstRowX);
                }

                // Never take more samples than dst has left, so the final chunk may stop
                // mid-buffer.
                dstColumnLen = Maths.min(dstColumnLen, dstLen - pixelOffset);
                packer.pack(p, dst, pixelOffset, dstColumnLen, packedBuffer, this.bufferOffset, dstBitOffset);
                pixelOffset += dstColumnLen;
                // Advances by whole bytes only: 3 + 29 bits gives 4 bytes; a chunk ending mid-byte
                // leaves the position on that byte for the next chunk.
                this.bufferOffset += (dstBitOffset + dstColumnLen * bitsPerSample) / 8;

                // Skip the partial byte that ends a padded row.
                if (rowPadded && (dstX + dstColumnLen == width)) {
                    this.bufferOffset += 1;
                }

                // Full buffer: hand it on, count its bytes toward the flushed total and this
                // plane's offset, then restart at position 0.
                if (this.bufferOffset == bufferLength) {
                    writeRows(p, offset);
                    streamOffset += this.bufferOffset;
                    offset += this.bufferOffset;
                    this.bufferOffset = 0;
                }
            }

            // A partial buffer is handed on at a plane's end only with several planes or a region
            // covering the whole image; otherwise its bytes stay pending for the next call.
            if (this.bufferOffset > 0) {
                if (planeCount > 1 || (regionSize.getXCoord() == width && regionSize.getYCoord() == getHeader().getHeight())) {
                    writeRows(p, offset);
                    streamOffset += this.bufferOffset;
                    this.bufferOffset = 0;
                }
            }
        }

        // Flushed bytes from all planes are divided back to one plane's advance, e.g. two planes
        // flushing 4000 bytes in total move the saved offset by 2000.
        this.streamOffset += streamOffset / planeCount;
    }

    protected void onStripEnd() {
    }
}
