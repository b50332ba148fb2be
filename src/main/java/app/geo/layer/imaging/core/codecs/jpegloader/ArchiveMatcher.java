/*
 * Accepts a stream when MemoryLimits.isWithin reports that the base stream fits the 2097152-byte
 * (2 MiB) limit that maxSize also returns, and supplies an ArchiveStreamLoader to read it.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.api.FormatMatcher;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.codecs.limits.MemoryLimits;

public class ArchiveMatcher implements FormatMatcher {
    @Override
    public final boolean matches(OffsetStream stream, StateHolder options) {
        return MemoryLimits.isWithin(stream.getBaseStream(), maxSize());
    }

    @Override
    public final ImageLoader createLoader() {
        return new ArchiveStreamLoader();
    }

    @Override
    public final long maxSize() {
        return 2097152L;
    }
}
