/*
 * Passes decoded strip rows to the output unchanged. The strip codec is built once in the
 * constructor from the directory and rows per strip. Each decodeRows call with a non-null strip
 * array wraps the output in a new RawStripSink whose write, skip and flush go straight through to
 * it.
 */
package app.geo.layer.imaging.codec.strip;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.codec.sink.RowSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageSink;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.options.ImageDirectory;

public class RawStripDecoder extends StripDecoder {
    private final Codec decoder;
    private RawStripSink sink;

    public RawStripDecoder(ImageDirectory directory, int width, int height) {
        super(directory, width, height);
        this.decoder = StripDecoder.create(this.getDirectory(), width, height, this.getRowsPerStrip());
    }

    @Override
    public void decodeRows(int[] strips, ImageContext context, ImageSink output) {
        // A null strip array decodes nothing and leaves the earlier sink in place.
        if (strips != null) {
            this.sink = new RawStripDecoder.RawStripSink(output);
            this.decoder.decode(strips, this.sink);
        }

    }

    @Override
    public void decodeBytes(byte[] data, ImageContext context, ImageSink output, ParseOptions options) {
        throw new NotImplementedError();
    }

    /**
     * Adds no buffering or counting, so the output sees each write, skip and flush exactly as the
     * codec issues it.
     */
    static final class RawStripSink implements RowSink, ImageSink {
        private final ImageSink sink;

        public RawStripSink(ImageSink sink) {
            this.sink = sink;
            this.reset();
        }

        @Override
        public final void skip(int count) {
            this.sink.skip(count);
        }

        @Override
        public final void flush() {
            this.sink.flush();
        }

        @Override
        public final void write(byte[] data, int length) {
            this.sink.write(data, length);
        }

        /**
         * Nothing to reset, since the sink keeps no counts or buffers of its own.
         */
        @Override
        public final void reset() {
        }
    }
}
