/*
 * Detects support by delegating to FormatProbe.isSupported on the stream, ignoring the options. It
 * supplies a new FormatProbeDecoder and reports a limit of 0x10000.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.api.FormatDetector;
import app.geo.layer.imaging.api.ImageDecoder;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;

public class ImageProbe implements FormatDetector {
    @Override
    public boolean detect(OffsetStream stream, StateHolder options) {
        return app.geo.layer.imaging.probe.FormatProbe.isSupported(stream);
    }
    @Override
    public ImageDecoder getDecoder() { return new FormatProbeDecoder(); }
    @Override
    public long getLimit() { return 0x10000; }
}
