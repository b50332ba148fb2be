/*
 * Re-encodes decoded image rows with PackBits run-length coding, producing one output block per
 * strip. The first decodeRows call builds a strip codec, an RleBuffer sized for one strip, and an
 * RleStripSink; later calls reuse them. The codec writes whole rows to the sink, which hands them
 * to the buffer for encoding. When a strip's rows have been counted, the buffer writes its encoded
 * bytes and row count to the output sink, and a new array is allocated for the next strip.
 */
package app.geo.layer.imaging.codec.strip;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.codec.sink.RowSink;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageSink;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.error.DecodeException;
import app.geo.layer.imaging.options.ImageDirectory;

public class RleStripDecoder extends StripDecoder {
    private RleStripDecoder.Codec decoder;
    private RleStripDecoder.RleStripSink sink;

    public RleStripDecoder(ImageDirectory directory, int width, int height) {
        super(directory, width, height);
    }

    @Override
    public void decodeRows(int[] strips, ImageContext context, ImageSink output) {
        if (this.decoder == null) {
            int stripRows = this.getRowsPerStrip();
            this.decoder = StripDecoder.create(this.getDirectory(), this.getImageWidth(), this.getImageHeight(), stripRows);
            RleStripDecoder.RleBuffer buffer = new RleStripDecoder.RleBuffer(output, stripRows, this.getDirectory().getBitsPerPixel(), this.getImageWidth());
            buffer.open();
            this.sink = new RleStripDecoder.RleStripSink(buffer, this.getImageHeight(), stripRows);
        }

        this.decoder.decode(strips, this.sink);
    }

    @Override
    public void decodeBytes(byte[] data, ImageContext context, ImageSink output, ParseOptions options) {
        throw new NotImplementedError();
    }

    static final class RleBuffer {
        private final ImageSink sink;
        private final int stripBytes;
        private final int rowBytes;
        private byte[] output;
        private int used;

        public RleBuffer(ImageSink sink, int stripRows, int bitsPerPixel, int width) {
            this.sink = sink;
            // Rounds bits up to whole bytes. Example: 24 bits by 100 pixels gives (2400 + 7) / 8 =
            // 300 bytes per row, and the strip buffer then holds (3 + 300) times the rows per
            // strip.
            int bytesPerRow = (bitsPerPixel * width + 7) / 8;
            // Worst case per row: one header byte for every 128 literal bytes.
            this.stripBytes = ((bytesPerRow + 127) / 128 + bytesPerRow) * stripRows;
            this.rowBytes = bytesPerRow;
        }

        // Encodes each row with PackBits run-length coding into the strip buffer.
        public final void write(byte[] data, int length) {
            // Input must be a whole number of rows; each row's code is appended at used, so a
            // strip's rows follow one another in one array.
            int rowStart = 0;
            int rowLength;
            // Each pass consumes rowBytes from data and length, and the first row is encoded
            // before length is checked. Example: 900 bytes with 300-byte rows makes three passes
            // and ends at 0, while 950 leaves 50 and fails below.
            do {
                byte[] out = this.output;
                int outPos = this.used;
                // Indexes of the row's final two bytes; the look-ahead tests use them to stay
                // inside the row.
                int last = this.rowBytes + rowStart - 1;
                int secondLast = last - 1;
                int pos = rowStart;

                while (pos <= last) {
                    byte value = data[pos];
                    int runLength = 1;

                    // Counts equal neighbours from pos, at most 127 bytes, leaving pos on the
                    // run's last byte; a run may end on the row's final byte.
                    while (runLength < 127 && pos < last && (data[pos] & 255) == (data[pos + 1] & 255)) {
                        ++pos;
                        ++runLength;
                    }

                    // Only runs of two or more are written, as header 1 - runLength (from -1 to
                    // -126) followed by the byte. A single byte leaves pos unchanged, so the
                    // literal loop picks it up.
                    if (runLength > 1) {
                        ++pos;
                        out[outPos] = (byte) -(runLength - 1);
                        out[outPos + 1] = value;
                        outPos += 2;
                    }

                    int literalCount = 0;
                    int literalPos = outPos;
                    // A byte joins the literal if it differs from the next byte or from the one
                    // after. An equal pair followed by another value stays literal, and only three
                    // or more equal bytes end it. Literal bytes start at outPos + 1, keeping
                    // outPos free for the header.
                    while (literalCount < 128 && (pos < last && (data[pos] & 255) != (data[pos + 1] & 255)
                            || pos < secondLast && (data[pos] & 255) != (data[pos + 2] & 255))) {
                        ++literalCount;
                        ++literalPos;
                        out[literalPos] = data[pos];
                        ++pos;
                    }

                    // The header is the count minus one (0 to 127), and literalPos then points
                    // just past the last literal byte.
                    if (literalCount > 0) {
                        out[outPos] = (byte) (literalCount - 1);
                        ++literalPos;
                    }

                    // Neither loop takes the row's final byte by itself, since both look ahead. It
                    // joins the open literal if that has room, raising its header by one, or else
                    // becomes a new one-byte literal with header 0. Example: [1, 2, 3] gives [2,
                    // 1, 2, 3], and [5, 5, 5, 7] gives [-2, 5, 0, 7].
                    if (pos == last) {
                        if (literalCount > 0 && literalCount < 128) {
                            out[outPos]++;
                            outPos = literalPos + 1;
                            out[literalPos] = data[pos];
                            ++pos;
                            continue;
                        }
                        out[literalPos] = 0;
                        out[literalPos + 1] = data[pos];
                        outPos = literalPos + 2;
                        ++pos;
                    } else {
                        outPos = literalPos;
                    }
                }

                this.used = outPos;
                rowLength = this.rowBytes;
                rowStart += rowLength;
                length -= rowLength;
            } while (length >= rowLength);

            // Bytes left over after the last whole row mean the input was not a multiple of the
            // row size.
            if (length != 0) {
                throw new DecodeException("The strip has corrupt data and cannot be decoded.");
            }
        }

        public final void open() {
            // A new array per strip, so the array handed to the sink in finish is never
            // overwritten by later strips.
            this.output = new byte[this.stripBytes];
            this.used = 0;
        }

        public final void finish(int rows) {
            // Only the used prefix is written, followed by the strip's row count.
            this.sink.write(this.output, this.used);
            this.sink.skip(rows);
        }
    }

    /**
     * Keeps the same strip bookkeeping as the LZW sink: countdown counts rows left in the current
     * strip, remaining counts rows not yet in a finished strip, and reaching exactly zero closes
     * the block.
     */
    static final class RleStripSink implements RowSink, ImageSink {
        private final RleStripDecoder.RleBuffer buffer;
        private final int totalSize;
        private final int stripSize;
        private int chunkSize;
        private int countdown;
        private int remaining;

        public RleStripSink(RleStripDecoder.RleBuffer buffer, int totalSize, int stripSize) {
            this.buffer = buffer;
            this.totalSize = totalSize;
            this.stripSize = stripSize;
            this.reset();
        }

        @Override
        public final void skip(int count) {
            // Example: height 10 with 4 rows per strip emits blocks of 4, 4 and 2, and no buffer
            // is reopened after the last.
            this.countdown -= count;
            if (this.countdown == 0) {
                count = Maths.min(this.chunkSize, this.remaining);
                this.buffer.finish(count);
                this.remaining -= count;
                if (this.remaining > 0) {
                    this.countdown = Maths.min(this.chunkSize, this.remaining);
                    this.buffer.open();
                }
            }

        }

        @Override
        public final void flush() {
            // Closes the block only when countdown still equals the current strip's size, which is
            // shorter for the last strip.
            this.skip(Maths.min(this.chunkSize, this.remaining));
        }

        @Override
        public final void write(byte[] data, int length) {
            this.buffer.write(data, length);
        }

        @Override
        public final void reset() {
            this.countdown = this.chunkSize = this.stripSize;
            this.remaining = this.totalSize;
            this.buffer.open();
        }
    }
}
