/*
 * Recognizes a stream by building a ChunkSignatureReader over the offset stream's base stream and
 * asking whether its signature is valid. A match yields a DecoderFactory as the decoder, with a
 * probe size of 2048 bytes.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.DecoderCreator;
import app.geo.layer.imaging.core.FormatProvider;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.formats.codecs.detection.ChunkSignatureReader;

public class ChunkFormatProvider implements FormatProvider {
    @Override
    public boolean accepts(OffsetStream stream, StateHolder state) {
        return new ChunkSignatureReader(stream.getBaseStream()).isValid();
    }

    @Override
    public DecoderCreator createDecoder() {
        return new DecoderFactory();
    }

    @Override
    public long getProbeSize() {
        return 2048L;
    }
}
