package app.geo.layer.runtime;

/**
 * Bytes as hex text.
 */
public final class HexUtils {
    private HexUtils() {
    }

    /**
     * Two upper-case hex digits per byte, pairs joined by '-' (for example "0A-FF").
     */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                hex.append('-');
            }
            hex.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)));
            hex.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
        }
        return hex.toString();
    }
}
