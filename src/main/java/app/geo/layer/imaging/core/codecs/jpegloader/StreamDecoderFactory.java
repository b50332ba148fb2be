/*
 * Builds a MultiPageImage directly from the offset stream's base stream and the state holder. The
 * method is final, so subclasses cannot change how it is built.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.DecoderCreator;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.multipage.MultiPageImage;

public class StreamDecoderFactory implements DecoderCreator {
    @Override
    public final BaseImage create(OffsetStream stream, StateHolder state) {
        return new MultiPageImage(stream.getBaseStream(), state);
    }
}
