/*
 * Accepts a stream when its leading bytes match either of two signatures, with each test
 * restarting at offset zero. On a match it supplies a ResourceLoader as the decoder, with a probe
 * size of 262144 bytes.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.DecoderCreator;
import app.geo.layer.imaging.core.FormatProvider;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.formats.codecs.signatures.PrimaryFormat;
import app.geo.layer.imaging.formats.codecs.signatures.SecondaryFormat;

public class SignatureFormatProvider implements FormatProvider {
    /**
     * Returns false at once when the stream is shorter than the signature, so reading never goes
     * past the end. The & 255 compares signature bytes as unsigned values from 0 to 255. An empty
     * signature skips the loop and yields false.
     */
    private static boolean matchesSignature(OffsetStream stream, byte[] signature) {
        stream.seekToPosition(0L);
        int requiredLength = signature.length;
        boolean matches = false;
        if (stream.getLength() < requiredLength) {
            return false;
        }
        for (int i = 0; i < requiredLength; i++) {
            matches = stream.readByte() == (signature[i] & 255);
            if (!matches) {
                break;
            }
        }
        return matches;
    }

    @Override
    public boolean accepts(OffsetStream stream, StateHolder state) {
        return matchesSignature(stream, PrimaryFormat.SIGNATURE) || matchesSignature(stream, SecondaryFormat.SIGNATURE);
    }

    @Override
    public DecoderCreator createDecoder() {
        return new ResourceLoader();
    }

    @Override
    public long getProbeSize() {
        return 262144L;
    }
}
