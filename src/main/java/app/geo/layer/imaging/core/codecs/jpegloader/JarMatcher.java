/*
 * Recognizes a stream by passing a JsonReader over the base stream to a new EventHost and using
 * the dispatch result as the answer. Matched streams are loaded by a JsonLoader and capped at
 * 1048576 bytes (1 MiB).
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.api.FormatMatcher;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.codecs.json.JsonReader;
import app.geo.layer.core.internal.bus.relay.EventHost;

public class JarMatcher implements FormatMatcher {

    @Override
    public final boolean matches(OffsetStream stream, StateHolder options) {
        JsonReader reader = new JsonReader(stream.getBaseStream());
        EventHost host = new EventHost();
        return host.dispatch(reader);
    }

    @Override
    public final ImageLoader createLoader() {
        return new JsonLoader();
    }

    @Override
    public final long maxSize() {
        return 1048576L;
    }
}
