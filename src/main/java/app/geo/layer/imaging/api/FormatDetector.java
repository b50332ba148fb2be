package app.geo.layer.imaging.api;

import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;

/** Detects one format in a stream and gives the decoder for it. */
public interface FormatDetector {
    boolean detect(OffsetStream stream, StateHolder options);

    ImageDecoder getDecoder();

    /** The number of bytes the check reads at most. */
    long getLimit();
}
