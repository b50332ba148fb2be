/*
 * Feeds decoded strip rows into a RawDecoder, finishing it at the end of each strip and reopening
 * it for the next. The codec and sink are built on the first decodeRows or decodeBytes call and
 * shared by both afterwards, so whichever runs first picks the codec. decodeRows uses
 * StripDecoder.create, while decodeBytes first checks the photometric value and color space and
 * then uses ColorCodec. samplesPerPixel must be set before that first call, because it is read
 * only when the RawDecoder is made.
 */
package app.geo.layer.imaging.codec.strip;

import app.geo.layer.imaging.codec.color.ColorCodec;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.imaging.codec.sink.RowSink;
import app.geo.layer.imaging.codec.stream.RawDecoder;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageSink;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.options.ImageDirectory;

public class ColorStripDecoder extends StripDecoder {
    private int samplesPerPixel;
    private int bitsPerSample;
    private ColorStripDecoder.ColorStripSink sink;
    private Codec decoder;
    private int imageWidth;
    private int imageHeight;
    private int stripIndex;

    public ColorStripDecoder(ImageDirectory directory, int width, int height) {
        super(directory, width, height);
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    @Override
    public void decodeRows(int[] strips, ImageContext context, ImageSink output) {
        if (this.decoder == null) {
            this.decoder = StripDecoder.create(this.getDirectory(), this.getImageWidth(), this.getImageHeight(), this.getRowsPerStrip());
            RawDecoder rawDecoder = new RawDecoder(output, this.samplesPerPixel);
            rawDecoder.open();
            this.sink = new ColorStripSink(rawDecoder, this.getImageHeight(), this.getRowsPerStrip());
        }

        this.decoder.decode(strips, this.sink);
    }

    public void setStripIndex(int stripIndex) {
        this.stripIndex = stripIndex;
    }

    @Override
    public void decodeBytes(byte[] data, ImageContext context, ImageSink output, ParseOptions options) {
        // The check runs only while no codec exists; if decodeRows built one first, both the check
        // and ColorCodec are skipped.
        if (this.decoder == null) {
            ImageDirectory directory = this.getDirectory();
            int width = this.getImageWidth();
            int height = this.getImageHeight();
            int stripRows = this.getRowsPerStrip();
            // Raw loading only supports photometric 5 images in one of the two accepted color spaces.
            if (directory.getPhotometric() != 5 || !ColorSpace.areEqual(options.getColorSpace(), ColorSpace.cmyk()) && !ColorSpace.areEqual(options.getColorSpace(), ColorSpace.cmykAlpha())) {
                throw new ParseFailureMarker("Color format not supported of the raw loader");
            }

            this.decoder = new ColorCodec(directory, width, height, stripRows, options);
            RawDecoder rawDecoder = new RawDecoder(output, this.samplesPerPixel);
            rawDecoder.open();
            this.sink = new ColorStripSink(rawDecoder, this.getImageHeight(), this.getRowsPerStrip());
        }

        this.decoder.decodeBytes(data, this.sink);
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setSamplesPerPixel(int samplesPerPixel) {
        this.samplesPerPixel = samplesPerPixel;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Counts rows into strips like the LZW and RLE sinks, but finishes and reopens the RawDecoder
     * instead of a buffer.
     */
    static final class ColorStripSink implements RowSink, ImageSink {
        private final RawDecoder rawDecoder;
        private final int totalSize;
        private final int stripSize;
        private int chunkSize;
        private int countdown;
        private int remaining;

        public ColorStripSink(RawDecoder rawDecoder, int totalSize, int stripSize) {
            this.rawDecoder = rawDecoder;
            this.totalSize = totalSize;
            this.stripSize = stripSize;
            this.reset();
        }

        @Override
        public final void skip(int count) {
            this.countdown -= count;
            if (this.countdown == 0) {
                // The decoder is told how many rows the strip held. remaining then drops by a full
                // chunk and may go below zero on the last strip, which only stops the reopen.
                // Example: height 10 with 4 rows per strip gives finish(4) with 6 left, then
                // finish(4) with 2 left and countdown 2, then finish(2) with -2 left.
                this.rawDecoder.finish(Maths.min(this.chunkSize, this.remaining));
                count = this.remaining;
                int chunk = this.chunkSize;
                this.remaining = count - chunk;
                if (this.remaining > 0) {
                    this.countdown = Maths.min(chunk, this.remaining);
                    this.rawDecoder.open();
                }
            }

        }

        @Override
        public final void flush() {
            // Counts a single row, unlike the other sinks, which count a whole strip.
            this.skip(1);
        }

        @Override
        public final void write(byte[] data, int length) {
            this.rawDecoder.write(data, length);
        }

        @Override
        public final void reset() {
            // Restarts at the first strip and reopens the decoder.
            this.countdown = this.chunkSize = this.stripSize;
            this.remaining = this.totalSize;
            this.rawDecoder.open();
        }
    }
}
