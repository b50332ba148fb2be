/*
 * Recognizes a stream by wrapping its base stream in a FunctionBase and asking isRecognized. On a
 * match it supplies a CipherEngine as the decoder, with a probe size of 8192 bytes.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.DecoderCreator;
import app.geo.layer.imaging.core.FormatProvider;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.platform.sdk.imaging.tiled.FunctionBase;

public class ClosingReaderFormatProvider implements FormatProvider {
    @Override
    public boolean accepts(OffsetStream stream, StateHolder state) {
        FunctionBase base = new FunctionBase(stream.getBaseStream());
        try {
            return base.isRecognized();
        } finally {
            // Runs in finally, so the wrapper is closed even if isRecognized throws.
            base.close();
        }
    }

    @Override
    public DecoderCreator createDecoder() {
        return new CipherEngine();
    }

    @Override
    public long getProbeSize() {
        return 8192L;
    }
}
