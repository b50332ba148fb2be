package app.geo.layer.imaging.api;

import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;

/** Recognises one format in a stream and gives the loader for it. */
public interface FormatMatcher {
    boolean matches(OffsetStream stream, StateHolder options);

    ImageLoader createLoader();

    /** The number of bytes the check reads at most. */
    long maxSize();
}
