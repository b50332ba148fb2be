/*
 * Joins strings and fills composite patterns; format passes its work to StringFormatter.format.
 */
package app.geo.layer.runtime.lang.system;

/**
 * Text helpers.
 */
public final class TextHelper {
    public static final String EMPTY = "";

    private TextHelper() {
    }

    public static String concat(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            // A null part is skipped, so concat("a", null, "b") gives "ab".
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }

    /**
     * Fills a composite pattern such as "{0} and {1}".
     */
    public static String format(String pattern, Object... args) {
        // Braces, widths and the D, X and x specs follow that method's rules.
        return StringFormatter.format(pattern, args);
    }
}
