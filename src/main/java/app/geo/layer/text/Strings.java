package app.geo.layer.text;

/**
 * Small string builders used when writing PDF tokens.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * The character c, count times.
     */
    public static String repeat(char c, int count) {
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    /**
     * The prefix, the text and the closing character, one after another (for example "%", a
     * comment and a line feed).
     */
    public static String join(String prefix, Object text, char end) {
        return prefix + text + end;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    /**
     * The length characters of text that start at start.
     */
    public static String substring(String text, int start, int length) {
        return text.substring(start, start + length);
    }
}
