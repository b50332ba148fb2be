package app.text;

/**
 * Characters as the bytes of PDF text, one byte each.
 */
public final class Chars {
    private Chars() {
    }

    public static byte[] repeat(char c, int count) {
        byte[] bytes = new byte[count];
        java.util.Arrays.fill(bytes, (byte) c);
        return bytes;
    }
}
