/*
 * Collects raw image bytes for one fixed rectangle, given to the constructor, from pieces
 * delivered through loadRawData. A piece whose rectangle equals the target is adopted as the
 * buffer itself. Any other piece is clipped to the overlap and copied into a buffer of lineSize ×
 * height bytes, which is allocated on the first overlapping piece. getData returns that buffer, or
 * null if no piece has overlapped yet.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;

public class RawImageBuffer implements EventSink {

    private byte[] buffer;
    private final ParseOptions settings;

    /**
     * Initializes a new instance of the {@link RawImageBuffer} class.
     *
     * @param rawImageRect  the raw image rect
     * @param rawDataSettings  the settings for handling raw data.
     */
    public RawImageBuffer(ImageContext rawImageRect, ParseOptions rawDataSettings) {
        // The target rectangle is kept in an ImageContext owned by this object, which copyTo fills
        // from the caller's context.
        rectangle = new ImageContext();
        if (rawDataSettings == null) {
            // Settings are required because every copy below depends on their line size and pixel
            // format.
            throw new ImageException("rawDataSettings");
        }
        rawImageRect.copyTo(rectangle);
        settings = rawDataSettings;
    }

    /**
     * Returns raw data for global bounds.
     *
     * @return  the array of bytes stored in the buffer.
     */
    public byte[] getData() {
        return buffer;
    }


    @Override
    public void loadRawData(ImageContext rawImageRect, byte[] rawData, Point sourceFirstPoint, Point sourceSecondPoint) {
        // The array reference is stored, not copied, so later partial loads write into the
        // caller's array.
        if (rawImageRect.equals(rectangle)) {
            buffer = rawData;
            return;
        }
        // Get raw data copy rectangle: intersection of this rect and the rect of the given data
        ImageContext rawDataRect = ImageContext.intersect(rectangle, rawImageRect);
        int height = rawDataRect.getHeight();

        boolean invalidIndex;

        // Pieces with no overlap leave the buffer untouched and do not trigger allocation.
        if (rawDataRect.getWidth() > 0 && height > 0) {
            if (buffer == null) {
                // The size is computed as a long, and any bits above the low 31 are rejected; for
                // example, a line size of 100000 and a height of 50000 gives 5,000,000,000, so
                // this throws.
                invalidIndex = ((((long)settings.getLineSize() * rectangle.getHeight()) & ~0x7fffffffL) != 0L);
                if (invalidIndex) {
                    throw new ParseException("Cannot allocate so many bytes. Use loadPartialRawData instead.");
                } else {
                    try {
                        // An allocation failure or overflow is reported as the same ParseException
                        // as the size check.
                        buffer = new byte[settings.getLineSize() *rectangle.getHeight()];
                    } catch (OutOfMemoryError outOfMemory) {
                        throw new ParseException("Cannot allocate so many bytes. Use loadPartialRawData instead.");
                    } catch (ArithmeticException integerOverflow) {
                        throw new ParseException("Cannot allocate so many bytes. Use loadPartialRawData instead.");
                    }
                }
            }

            // If we have same bounds just copy whole block of data.
            if (rawImageRect.getLeft() == rectangle.getLeft() && rawImageRect.getRight() == rectangle.getRight()) {
                // A negative offset means the piece starts above the rectangle; for example, piece
                // top 5, rectangle top 8 and line size 100 give -300, so the copy starts at source
                // byte 300 and buffer byte 0.
                int destOffset = (rawImageRect.getTop() - rectangle.getTop()) * settings.getLineSize();
                int m = 0;
                if (destOffset < 0) {
                    m =  - destOffset;
                    destOffset = 0;
                }

                System.arraycopy(rawData, m, buffer, destOffset, settings.getLineSize() * height);
            } else {
                // If not we have to merge each line
                int bitsPerPixel = settings.getPixelFormat().getBitsPerPixel();
                // Bytes per source row, from the byte holding the first bit of the left pixel to
                // the byte holding the last bit before the right edge; with 4 bits per pixel, left
                // 3 and right 10, bits 12..39 give bytes 1..4, so 4 bytes.
                int sourceRowLength = (rawImageRect.getRight()*bitsPerPixel - 1) / 8 - (rawImageRect.getLeft()*bitsPerPixel) / 8 + 1;
                int sourceOffset = (rawImageRect.getLeft()*bitsPerPixel) / 8;
                // Only the overlap's width in bytes is copied per row, computed the same way from
                // the intersection.
                int rowLength = (rawDataRect.getRight()*bitsPerPixel - 1) / 8 - (rawDataRect.getLeft()*bitsPerPixel) / 8 + 1;
                int destRow = rawImageRect.getTop() - rectangle.getTop();
                int k = 0;
                int destCol;
                // Source rows above the rectangle are skipped by starting k that many whole source
                // rows in.
                if (destRow < 0) {
                    k = (rectangle.getTop() - rawImageRect.getTop()) * sourceRowLength;
                    destRow = 0;
                }

                // Byte column of the piece's left edge inside a buffer line; if negative, the
                // piece starts left of the rectangle and m source bytes are skipped on every row.
                destCol = sourceOffset - (rectangle.getLeft()*bitsPerPixel) / 8;
                int m = 0;
                if (destCol < 0) {
                    m =  - destCol;
                    destCol = 0;
                }

                for (int i = 0; i < height; i++) {
                    // Each overlapping row goes to its own buffer line at the same column.
                    int destOffset = (destRow + i) * settings.getLineSize() + destCol;
                    System.arraycopy(rawData, k + m + i * sourceRowLength, buffer, destOffset, rowLength);
                }
            }
        }
    }

    /**
     * Inherited from {@link EventSink} interface; delegates to
     * {@link #loadRawData(ImageContext, byte[], Point, Point)}.
     */
   @Override
    public void loadRawDataWithFactory(ImageContext rawImageRect, byte[] rawData, Point sourceFirstPoint, Point sourceSecondPoint, StateHolder features) {
        loadRawData(rawImageRect, rawData, sourceFirstPoint, sourceSecondPoint);
    }

    public ImageContext rectangle;
}
