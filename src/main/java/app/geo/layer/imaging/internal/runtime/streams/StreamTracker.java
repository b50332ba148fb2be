package app.geo.layer.imaging.internal.runtime.streams;

import app.geo.layer.imaging.io.ByteSource;

/** Told of each stream a document is written to; may change the position held in position[0]. */
public interface StreamTracker {
    void track(long[] position, ByteSource stream);
}
