/*
 * Hands the base stream straight to PlainImageDecoder and returns its result; options are ignored,
 * so no payload tag is set, unlike in the other loaders.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.plain.PlainImageDecoder;

final class PlainLoader implements ImageLoader {

    @Override
    public final BaseImage load(OffsetStream stream, StateHolder options) {
        return PlainImageDecoder.decode(stream.getBaseStream());
    }
}
