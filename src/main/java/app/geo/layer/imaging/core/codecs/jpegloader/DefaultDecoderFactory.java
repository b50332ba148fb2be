/*
 * Passes the offset stream's base stream to BaseImage.loadFromSource and returns the image it
 * produces. The state holder is ignored, and the final modifier stops subclasses from overriding
 * this.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.DecoderCreator;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;

public class DefaultDecoderFactory implements DecoderCreator {
    @Override
    public final BaseImage create(OffsetStream stream, StateHolder state) {
        return BaseImage.loadFromSource(stream.getBaseStream());
    }
}
