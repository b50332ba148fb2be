package app.geo.layer.imaging.threading;

/** How many times a failed task may be tried again. */
final class RetryPolicy {
    private final int retryLimit;

    RetryPolicy(int retryLimit) {
        this.retryLimit = retryLimit;
    }
}
