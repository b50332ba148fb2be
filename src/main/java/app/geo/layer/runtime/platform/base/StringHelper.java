package app.geo.layer.runtime.platform.base;

/**
 * String helpers.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * The text without the trailing run of c.
     */
    public static String trimEnd(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }
}
