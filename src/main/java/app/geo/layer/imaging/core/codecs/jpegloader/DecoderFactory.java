/*
 * Decodes by passing the offset stream's underlying byte source, together with the options, to
 * AnimatedImage.fromSource and returning that image unchanged.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.animation.AnimatedImage;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.api.ImageDecoder;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;

public class DecoderFactory implements ImageDecoder {
    @Override
    public BaseImage decode(OffsetStream stream, StateHolder options) {
        return AnimatedImage.fromSource(stream.getBaseStream(), options);
    }
}
