package app.geo.layer.imaging.async;

/** The outcome of an asynchronous operation: its state object and the count it produced. */
public class AsyncResult {
    private final Object state;
    private final int count;

    public AsyncResult(Object state, int count) {
        this.state = state;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
