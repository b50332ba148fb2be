/*
 * Does no decoding itself: it wraps the base stream and the options in a ParseContext and returns
 * that context as the loaded image.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.imaging.internal.document.page.ParseContext;

public class StreamLoader implements ImageLoader {
    @Override
    public BaseImage load(OffsetStream stream, StateHolder options) {
        ParseContext context = new ParseContext(stream.getBaseStream(), options);
        return context;
    }
}
