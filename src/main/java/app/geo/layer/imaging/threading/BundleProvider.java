package app.geo.layer.imaging.threading;

import app.geo.layer.imaging.internal.common.locale.LocaleInfo;

/** Gives the culture of the running thread. */
public final class BundleProvider {
    private static final BundleProvider INSTANCE = new BundleProvider();

    private BundleProvider() {
    }

    public static BundleProvider getInstance() {
        return INSTANCE;
    }

    public LocaleInfo getDefaultLocale() {
        return new LocaleInfo(java.util.Locale.getDefault().toLanguageTag());
    }

    private Thread thread;

    /** A provider that runs the given task on a new background thread once started. */
    public BundleProvider(Runnable task) {
        this.thread = new Thread(task);
        this.thread.setDaemon(true);
    }

    public void start() {
        thread.start();
    }

    /** Pauses the calling thread for the given milliseconds. */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
