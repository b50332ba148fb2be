package pdf.document;

/**
 * Character tests for PDF text.
 */
public final class StringCodec {
    private StringCodec() {
    }

    /**
     * True for carriage return and line feed, the end-of-line characters of PDF.
     */
    public static boolean isLineBreak(char c) {
        return c == '\r' || c == '\n';
    }

    /**
     * True when the bytes, read as one char each, spell exactly the text.
     */
    public static boolean matches(byte[] bytes, String text) {
        return bytes.length == text.length() && startsWith(bytes, text);
    }

    public static boolean startsWith(byte[] bytes, String text) {
        if (bytes.length < text.length()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if ((char) (bytes[i] & 0xFF) != text.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    /**
     * The PDF white-space characters: NUL, tab, line feed, form feed, carriage return, space.
     */
    public static boolean isWhitespace(char c) {
        return c == 0 || c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ';
    }

    public static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
    }

    /**
     * Two upper-case hex digits, as after the # of a name.
     */
    public static String toHex(char c) {
        return toHex(c, 2);
    }

    /**
     * Upper-case hex digits of c, padded with zeros to at least the given count.
     */
    public static String toHex(char c, int digits) {
        StringBuilder hex = new StringBuilder(Integer.toHexString(c).toUpperCase());
        while (hex.length() < digits) {
            hex.insert(0, '0');
        }
        return hex.toString();
    }

    public static char fromHexDigits(char high, char low) {
        return (char) (Character.digit(high, 16) * 16 + Character.digit(low, 16));
    }

    /**
     * The runs of bytes between separators; empty runs are left out.
     */
    public static byte[][] split(byte[] bytes, char separator) {
        java.util.List<byte[]> parts = new java.util.ArrayList<byte[]>();
        int start = 0;
        for (int i = 0; i <= bytes.length; i++) {
            if (i == bytes.length || (char) (bytes[i] & 0xFF) == separator) {
                if (i > start) {
                    parts.add(java.util.Arrays.copyOfRange(bytes, start, i));
                }
                start = i + 1;
            }
        }
        return parts.toArray(new byte[parts.size()][]);
    }

    /**
     * One char per byte.
     */
    public static String fromBytes(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xFF);
        }
        return new String(chars);
    }

    /**
     * One byte per char, its low eight bits.
     */
    public static byte[] stringToBytes(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) text.charAt(i);
        }
        return bytes;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * True for the characters a literal string escapes with a backslash.
     */
    public static boolean needsEscape(char c) {
        return c == '(' || c == ')' || c == '\\';
    }

    /**
     * Three octal digits, as after the backslash of a literal string.
     */
    public static String toOctal(char c) {
        StringBuilder octal = new StringBuilder(Integer.toOctalString(c & 0xFF));
        while (octal.length() < 3) {
            octal.insert(0, '0');
        }
        return octal.toString();
    }

    public static int parseOctal(String digits) {
        try {
            return Integer.parseInt(digits, 8);
        } catch (NumberFormatException e) {
            throw new app.geo.layer.runtime.ValueException(e.getMessage());
        }
    }

    /**
     * The character that a backslash followed by c stands for in a literal string.
     */
    public static char unescape(char c) {
        switch (c) {
            case 'n':
                return '\n';
            case 'r':
                return '\r';
            case 't':
                return '\t';
            case 'b':
                return '\b';
            case 'f':
                return '\f';
            default:
                return c;
        }
    }
}
