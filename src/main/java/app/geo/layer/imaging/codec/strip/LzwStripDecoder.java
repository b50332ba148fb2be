/*
 * Re-encodes decoded image rows as LZW, producing one compressed block per strip. The first
 * decodeRows call builds three things, and later calls reuse them, so the row count carries across
 * calls. They are a strip codec from the directory, an LzwBuffer that feeds bytes to an
 * LzwEncoder, and an LzwStripSink that counts rows. The codec writes row bytes to the sink, which
 * passes them to the buffer. Once a strip's rows have been counted, the buffer finishes its
 * encoder, writes the block and row count to the output sink, and is reopened for the next strip.
 */
package app.geo.layer.imaging.codec.strip;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.codec.sink.RowSink;
import app.geo.layer.imaging.codec.stream.LzwEncoder;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageSink;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.options.ImageDirectory;
import app.geo.layer.imaging.io.ParsedSegments;

public class LzwStripDecoder extends StripDecoder {
    /**
     * Passed to every LzwEncoder as its byte-order flag.
     */
    private final boolean reversed;
    private StripDecoder.Codec decoder;
    private LzwStripSink sink;
    private int rowsPerStrip;
    private int compressionLevel = 6;
    private int stripIndex;
    private int sampleDepth;

    public LzwStripDecoder(ImageDirectory directory, int width, int height, boolean reversed) {
        super(directory, width, height);
        this.reversed = reversed;
    }

    public void setRowsPerStrip(int rowsPerStrip) {
        this.rowsPerStrip = rowsPerStrip;
    }

    @Override
    public void decodeRows(int[] strips, ImageContext context, ImageSink output) {
        // Everything is built on the first call only, using the height and rows per strip current
        // then; later calls keep appending to the same sink and its running count.
        if (this.decoder == null) {
            int stripRows = this.getRowsPerStrip();
            this.decoder = StripDecoder.create(this.getDirectory(), this.getImageWidth(), this.getImageHeight(), stripRows);
            LzwStripDecoder.LzwBuffer buffer = new LzwStripDecoder.LzwBuffer(stripRows, output, this.compressionLevel, this.reversed);
            buffer.open();
            this.sink = new LzwStripDecoder.LzwStripSink(buffer, this.getImageHeight(), stripRows);
        }

        this.decoder.decode(strips, this.sink);
    }

    @Override
    public void decodeBytes(byte[] data, ImageContext context, ImageSink output, ParseOptions options) {
        throw new NotImplementedError();
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public void setStripIndex(int stripIndex) {
        this.stripIndex = stripIndex;
    }

    /**
     * Cuts the row stream into strips: countdown holds the rows still due in the current strip,
     * and remaining holds the rows not yet in a finished strip.
     */
    static final class LzwStripSink implements RowSink, ImageSink {
        private final LzwStripDecoder.LzwBuffer buffer;
        private final int totalSize;
        private final int stripSize;
        private int chunkSize;
        private int countdown;
        private int remaining;

        public LzwStripSink(LzwStripDecoder.LzwBuffer buffer, int totalSize, int stripSize) {
            this.buffer = buffer;
            this.totalSize = totalSize;
            this.stripSize = stripSize;
            this.reset();
        }

        @Override
        public final void skip(int count) {
            // A strip closes only when countdown reaches exactly zero, and the last strip takes
            // the leftover rows. Example: height 10 with 4 rows per strip gives blocks of 4, 4 and
            // 2, after which remaining is 0 and no new buffer is opened.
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
            // Counts a whole strip at once, so the block closes here only if countdown still
            // equals the current strip's size, which is shorter for the last strip.
            this.skip(Maths.min(this.chunkSize, this.remaining));
        }

        @Override
        public final void write(byte[] data, int length) {
            this.buffer.write(data, length);
        }

        @Override
        public final void reset() {
            // Restarts counting at the first strip and opens a fresh buffer, dropping whatever the
            // previous one held.
            this.countdown = this.chunkSize = this.stripSize;
            this.remaining = this.totalSize;
            this.buffer.open();
        }
    }

    /**
     * Holds one strip's compressed output; open must come before write and finish.
     */
    static final class LzwBuffer {
        private final ImageSink sink;
        private final int level;
        private final boolean littleEndian;
        private ParsedSegments source;
        private LzwEncoder encoder;

        public LzwBuffer(int stripRows, ImageSink sink, int level, boolean littleEndian) {
            this.sink = sink;
            this.level = level;
            this.littleEndian = littleEndian;
        }

        public final void write(byte[] data, int length) {
            this.encoder.encode(data, 0, length);
        }

        public final void open() {
            // Each strip gets its own segment collector and encoder, so no bytes from an earlier
            // strip reach a later block.
            this.source = new ParsedSegments();
            this.encoder = new LzwEncoder(this.source, this.level, this.littleEndian, false);
        }

        public final void finish(int rows) {
            // The encoder is finished and disposed before its segments are read. Only after the
            // block is written are its rows skipped on the output.
            this.encoder.finish();
            this.encoder.dispose();
            byte[] bytes = this.source.toBytes();
            this.sink.write(bytes, bytes.length);
            this.sink.skip(rows);
        }
    }
}
