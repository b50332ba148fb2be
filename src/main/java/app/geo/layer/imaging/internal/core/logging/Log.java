/*
 * Writes messages at INFO level to a java.util.logging logger named after the Log class.
 */
package app.geo.layer.imaging.internal.core.logging;

import java.util.logging.Logger;

/** The library log. */
public final class Log {
    private static final Logger LOGGER = Logger.getLogger(Log.class.getName());

    private Log() {
    }

    public static void write(String message) {
        LOGGER.info(message);
    }
}
