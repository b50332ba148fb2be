package app.geo.layer.runtime.lang.system;

/**
 * String helpers; format fills composite patterns such as "{0:D10} {1,2:X}" with its arguments.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * The text of each part one after the other; a null part adds nothing.
     */
    public static String concat(Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                out.append(part);
            }
        }
        return out.toString();
    }

    /** True when both are null or both hold the same characters. */
    public static boolean matches(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String concat(String first, char separator, String second) {
        return concat(first, String.valueOf(separator), second);
    }

    public static String concat(String... parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                out.append(part);
            }
        }
        return out.toString();
    }

    /**
     * Each item is {index[,width][:format]}; format D pads an integer with zeros to the given
     * digits, X and x write it in upper or lower hex, likewise padded. "{{" and "}}" write a
     * brace. A positive width pads on the left, a negative one on the right.
     */
    public static String format(String pattern, Object... args) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char ch = pattern.charAt(i);
            if ((ch == '{' || ch == '}') && i + 1 < pattern.length() && pattern.charAt(i + 1) == ch) {
                out.append(ch);
                i += 2;
                continue;
            }
            if (ch != '{') {
                out.append(ch);
                i++;
                continue;
            }
            int end = pattern.indexOf('}', i);
            if (end < 0) {
                throw new PdfException("Input string was not in a correct format.");
            }
            String item = pattern.substring(i + 1, end);
            String spec = null;
            int colon = item.indexOf(':');
            if (colon >= 0) {
                spec = item.substring(colon + 1);
                item = item.substring(0, colon);
            }
            int width = 0;
            int comma = item.indexOf(',');
            if (comma >= 0) {
                width = Integer.parseInt(item.substring(comma + 1).trim());
                item = item.substring(0, comma);
            }
            Object value = args[Integer.parseInt(item.trim())];
            String text = formatValue(value, spec);
            if (width > 0) {
                for (int n = text.length(); n < width; n++) {
                    out.append(' ');
                }
                out.append(text);
            } else {
                out.append(text);
                for (int n = text.length(); n < -width; n++) {
                    out.append(' ');
                }
            }
            i = end + 1;
        }
        return out.toString();
    }

    private static String formatValue(Object value, String spec) {
        if (spec == null || spec.isEmpty() || !(value instanceof Number)) {
            return String.valueOf(value);
        }
        long number = ((Number) value).longValue();
        int digits = spec.length() > 1 ? Integer.parseInt(spec.substring(1)) : 0;
        String text;
        switch (spec.charAt(0)) {
            case 'D':
            case 'd':
                text = Long.toString(Math.abs(number));
                break;
            case 'X':
                text = (value instanceof Integer ? Integer.toHexString((Integer) value) : Long.toHexString(number)).toUpperCase();
                break;
            case 'x':
                text = value instanceof Integer ? Integer.toHexString((Integer) value) : Long.toHexString(number);
                break;
            default:
                return String.valueOf(value);
        }
        StringBuilder padded = new StringBuilder();
        if (number < 0 && (spec.charAt(0) == 'D' || spec.charAt(0) == 'd')) {
            padded.append('-');
        }
        for (int n = text.length(); n < digits; n++) {
            padded.append('0');
        }
        return padded.append(text).toString();
    }

    /**
     * The text without the runs of c at its start and end.
     */
    public static String strip(String text, char c) {
        int start = 0;
        int end = text.length();
        while (start < end && text.charAt(start) == c) {
            start++;
        }
        while (end > start && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(start, end);
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }
}
