/*
 * Chooses a decoder by the type of the state holder. A StreamLoadOptions sends the stream to an
 * InputStreamImage, while anything else, null included, goes through a new GenericDecoderFactory.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.DecoderCreator;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.options.StreamLoadOptions;
import app.geo.layer.imaging.streams.InputStreamImage;

public class DispatchingDecoderFactory implements DecoderCreator {
    @Override
    public BaseImage create(OffsetStream stream, StateHolder state) {
        boolean useGenericDecoder;
        if (state != null && state instanceof StreamLoadOptions) {
            useGenericDecoder = false;
        } else {
            useGenericDecoder = true;
        }
        BaseImage image;
        if (useGenericDecoder) {
            image = new GenericDecoderFactory().create(stream, state);
        } else {
            image = new InputStreamImage(stream.asInputStream());
        }
        // The null check is needed because a null state holder still reaches this point through
        // the generic path; a tag is copied only when one is set.
        if (state != null && state.getPayload() != null) {
            image.setTag(state.getPayload());
        }
        return image;
    }
}
