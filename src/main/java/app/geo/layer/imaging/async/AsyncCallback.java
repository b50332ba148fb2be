package app.geo.layer.imaging.async;

/** Called when an asynchronous operation completes. */
public interface AsyncCallback {
    void invoke(AsyncResult result);
}
