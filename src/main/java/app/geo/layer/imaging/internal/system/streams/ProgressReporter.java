package app.geo.layer.imaging.internal.system.streams;

import app.geo.layer.imaging.io.ByteSource;

/** Told the progress of a load from a stream; may change the value held in progress[0]. */
public interface ProgressReporter {
    void notifyProgress(long[] progress, ByteSource source);
}
