package app.geo.layer.core.runtime.base.arrays;

/**
 * Message texts, and those of the array errors.
 */
public final class Messages {
    /** The parameter an array copy that does not fit is blamed on. */
    public static final String hintMessage = "destinationArray";

    private Messages() {
    }

    public static String join(String... parts) {
        return String.join("", parts);
    }

    /** A composite pattern ({0}, {1}...) filled with the arguments. */
    public static String format(String pattern, Object... args) {
        return StringUtil2.format(pattern, args);
    }

    /** The text of the message with the given key; the key is the text itself. */
    public static String message(String key) {
        return key;
    }
}
