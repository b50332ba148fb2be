/*
 * Detects a JPEG signature with JpegParser.checkSignature, passing false as its flag. A match
 * leads to a new ImageLoader, and the limit reported is 0x200.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.api.FormatDetector;
import app.geo.layer.imaging.api.ImageDecoder;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.codecs.jpeg.JpegParser;

public class StreamProbe implements FormatDetector {
    @Override
    public boolean detect(OffsetStream stream, StateHolder options) {
        // The array only receives the mode written by checkSignature, and that mode is discarded
        // here.
        int[] reachedOuter = { 0 };
        return JpegParser.checkSignature(stream.getBaseStream(), false, reachedOuter);
    }
    @Override
    public ImageDecoder getDecoder() {return new ImageLoader(); }
    @Override
    public long getLimit() { return 0x200; }
}
