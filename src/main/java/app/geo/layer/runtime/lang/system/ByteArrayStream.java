package app.geo.layer.runtime.lang.system;

/**
 * Character tests used when writing bytes.
 */
public final class ByteArrayStream {
    private ByteArrayStream() {
    }

    /**
     * True for control characters (0 to 31 and 127 to 159).
     */
    public static boolean isControl(char c) {
        return Character.isISOControl(c);
    }
}
