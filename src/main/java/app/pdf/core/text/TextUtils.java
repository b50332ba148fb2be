/*
 * Builds count copies of c in a builder sized to count; zero gives an empty string.
 */
package app.pdf.core.text;

/**
 * Text helpers.
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static String repeat(char c, int count) {
        StringBuilder out = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            out.append(c);
        }
        return out.toString();
    }
}
