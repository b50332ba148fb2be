package app.geo.layer.imaging.internal.core.decoding;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.ReadListener;
import app.geo.layer.imaging.core.SourceSettings;
import app.geo.layer.imaging.internal.core.results.DecodeResult;

/** Decodes the image a source names into pixels and their bounds. */
public interface SourceDecoder {

    DecodeResult<int[], ImageContext> decodeSource(String source, SourceSettings settings, Options options, ReadListener observer);

    /** Decodes through the given decoder. */
    static DecodeResult<int[], ImageContext> decodeSource(SourceDecoder decoder, String source, SourceSettings settings,
            Options options, ReadListener observer) {
        return decoder.decodeSource(source, settings, options, observer);
    }

    /** Base of source decoders. */
    abstract class Base implements SourceDecoder {
    }
}
