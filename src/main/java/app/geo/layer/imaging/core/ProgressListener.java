package app.geo.layer.imaging.core;

/** Told how far an image has got; may change the progress value held in progress[0]. */
public interface ProgressListener {
    void notifyProgress(long[] progress, long workItemCount);
}
