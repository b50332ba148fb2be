package app.geo.layer.core.internal.common.culture;

import java.util.Locale;

/**
 * The cultures numbers and text are formatted in.
 */
public final class Cultures {
    private Cultures() {
    }

    /** The culture of the current thread (the JVM's default locale). */
    public static Locale current() {
        return Locale.getDefault();
    }
}
