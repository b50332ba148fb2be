package app.geo.layer.engine.common.system.globalization;

import java.util.Locale;

/**
 * The locale numbers are written and read in.
 */
public final class Locales {
    private Locales() {
    }

    public static Locale current() {
        return Locale.getDefault();
    }
}
