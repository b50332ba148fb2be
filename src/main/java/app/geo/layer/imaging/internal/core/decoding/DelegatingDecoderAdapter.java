/*
 * Wraps another SourceDecoder and forwards every decodeSource call unchanged to the static
 * SourceDecoder.decodeSource helper, passing the wrapped decoder as the first argument.
 */
package app.geo.layer.imaging.internal.core.decoding;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.ReadListener;
import app.geo.layer.imaging.core.SourceSettings;
import app.geo.layer.imaging.internal.core.results.DecodeResult;

final class DelegatingDecoderAdapter extends SourceDecoder.Base {

    /**
     * Set once in the constructor and used on every forwarded call.
     */
    private SourceDecoder owner;

    DelegatingDecoderAdapter(SourceDecoder source) {
        super();
        owner = source;
    }

    @Override
    public final DecodeResult<int[], ImageContext> decodeSource(String source, SourceSettings settings, Options options, ReadListener observer) {
        return SourceDecoder.decodeSource(owner, source, settings, options, observer);
    }
}
