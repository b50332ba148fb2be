package app.geo.layer.core.runtime.base.arrays;

/**
 * Builds the texts of the array errors.
 */
final class Messages {
    /** The parameter an array copy that does not fit is blamed on. */
    static final String hintMessage = "destinationArray";

    private Messages() {
    }

    static String join(String... parts) {
        return String.join("", parts);
    }

    /** A composite pattern ({0}, {1}...) filled with the arguments. */
    static String format(String pattern, Object... args) {
        return StringUtil2.format(pattern, args);
    }
}
