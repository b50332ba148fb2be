package app.geo.layer.util;

/**
 * Small string builders used when writing PDF tokens.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The character c, count times.
     */
    public static String repeat(char c, int count) {
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    public static String concat(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(part);
        }
        return text.toString();
    }

    /**
     * The first character followed by the parts.
     */
    public static String prefixConcat(char first, String... parts) {
        return first + concat(parts);
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }
}
