package app.geo.layer.imaging.internal.core.util;

import app.geo.layer.core.runtime.base.arrays.StringUtil2;

/** Message texts. */
public final class Messages {
    private Messages() {
    }

    /** Fills a composite pattern ({0}, {1}...). */
    public static String format(String pattern, Object... args) {
        return StringUtil2.format(pattern, args);
    }
}
