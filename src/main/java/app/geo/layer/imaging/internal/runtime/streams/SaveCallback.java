package app.geo.layer.imaging.internal.runtime.streams;

/** Told when a document has been saved. */
public interface SaveCallback {
    void onSaved();
}
