/*
 * Decodes by reading the stream through a new StreamImageReader while holding the monitor of the
 * object returned by stream.duplicate(). It then copies a non-null payload from the options into
 * the result's tag.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.api.ImageDecoder;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.codecs.streaming.StreamImageReader;

public class SyncLoader implements ImageDecoder {
    @Override
    public BaseImage decode(OffsetStream stream, StateHolder options) {
        synchronized (stream.duplicate()) {
            StreamImageReader reader = new StreamImageReader(stream);
            BaseImage result = reader.read();
            // Null options or a null payload leave the tag as the reader set it.
            if (options != null && options.getPayload() != null) {
                result.setTag(options.getPayload());
            }
            return result;
        }
    }
}
