/*
 * Recognizes a format by delegating the header check to ParseContext.verifyHeader, and on a match
 * supplies a StreamLoader as its decoder, reporting a probe size of 1024 bytes.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.DecoderCreator;
import app.geo.layer.imaging.core.FormatProvider;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.imaging.internal.document.page.ParseContext;

public class FirstFormatProvider implements FormatProvider {
    @Override
    public boolean accepts(OffsetStream stream, StateHolder state) {
        // The accept decision depends only on verifyHeader; the state holder is never consulted.
        return ParseContext.verifyHeader(stream, false);
    }

    @Override
    public DecoderCreator createDecoder() {
        return new StreamLoader();
    }

    @Override
    public long getProbeSize() {
        return 1024L;
    }
}
