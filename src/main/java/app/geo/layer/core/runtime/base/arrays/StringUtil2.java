/*
 * Fills composite patterns such as "{0} of {1:X}" with arguments, and offers a few small string
 * helpers. Every format overload ends in the private scanner, which walks the pattern once. It
 * copies plain text, turns doubled braces into single ones and replaces each placeholder with its
 * argument.
 */
package app.geo.layer.core.runtime.base.arrays;

import app.geo.layer.imaging.common.lang.locale.Locale;

import java.text.NumberFormat;

/** String helpers; format takes composite patterns: {0}, {1}... for arguments, {{ and }} for braces. */
public final class StringUtil2 {
    /** Folder searched for fonts when the system one cannot be read. */
    public static final String DEFAULT_FONT_DIR = "/usr/share/fonts";

    private StringUtil2() {
    }

    public static String format(String pattern, Object... args) {
        // Without a locale, the JVM default locale decides the decimal separator of float and
        // double arguments.
        return format(java.util.Locale.getDefault(), pattern, args);
    }

    public static String format(Locale locale, String pattern, Object... args) {
        return format(locale.toJavaLocale(), pattern, args);
    }

    public static String join(String... parts) {
        return String.join("", parts);
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The text in lower case, the same whatever the locale. */
    public static String normalize(String value) {
        return value.toLowerCase(java.util.Locale.ROOT);
    }

    /** Writes the message to the Android log under the tag at the priority (4 = info); true when something was written. */
    public static boolean log(String tag, String message, short priority) {
        return android.util.Log.println(priority, tag, message) > 0;
    }

    public static String formatLocalized(Locale locale, String pattern, Object... args) {
        return format(locale, pattern, args);
    }

    private static String format(java.util.Locale locale, String pattern, Object[] args) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int n = pattern.length();
        while (i < n) {
            char c = pattern.charAt(i);
            // A doubled brace is an escape: "{{0}}" outputs "{0}" without reading any argument.
            if (c == '{' && i + 1 < n && pattern.charAt(i + 1) == '{') {
                sb.append('{');
                i += 2;
            } else if (c == '}' && i + 1 < n && pattern.charAt(i + 1) == '}') {
                sb.append('}');
                i += 2;
            } else if (c == '{') {
                // A single brace opens a placeholder that runs to the next closing brace; one with
                // no closing brace is rejected.
                int end = pattern.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                String spec = pattern.substring(i + 1, end);
                int cut = spec.indexOf(':');
                // The index is the text before any colon, so "{1:X}" reads argument 1; a
                // non-numeric index throws NumberFormatException.
                int index = Integer.parseInt((cut < 0 ? spec : spec.substring(0, cut)).trim());
                String hexSpec = cut < 0 ? "" : spec.substring(cut + 1).trim();
                // Only x or X with an Integer or Long gives hex: 255 gives "ff" or "FF"; other
                // text after the colon is ignored.
                if ((hexSpec.equals("x") || hexSpec.equals("X")) && (args[index] instanceof Integer || args[index] instanceof Long)) {
                    String hex = args[index] instanceof Long ? Long.toHexString((Long) args[index]) : Integer.toHexString((Integer) args[index]);
                    sb.append(hexSpec.equals("X") ? hex.toUpperCase(java.util.Locale.ROOT) : hex);
                } else {
                    sb.append(toText(locale, args[index]));
                }
                i = end + 1;
            } else {
                // A lone closing brace is copied as ordinary text.
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static String toText(java.util.Locale locale, Object value) {
        if (value instanceof Float || value instanceof Double) {
            NumberFormat nf = NumberFormat.getInstance(locale);
            nf.setGroupingUsed(false);
            // A widened 0.1f is 0.10000000149011612; 7 fraction digits print it as 0.1, while
            // doubles keep up to 15.
            nf.setMaximumFractionDigits(value instanceof Float ? 7 : 15);
            return nf.format(((Number) value).doubleValue());
        }
        // Other values, null included, print as String.valueOf gives them.
        return String.valueOf(value);
    }
}
