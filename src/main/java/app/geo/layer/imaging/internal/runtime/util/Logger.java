/*
 * Sends warnings to a java.util.logging logger named after the library's root package.
 */
package app.geo.layer.imaging.internal.runtime.util;

/** The library's log. */
public final class Logger {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("app.geo.layer.imaging");

    private Logger() {
    }

    public static void warn(String message) {
        LOG.warning(message);
    }
}
