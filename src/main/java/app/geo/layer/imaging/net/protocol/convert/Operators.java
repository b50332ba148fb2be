package app.geo.layer.imaging.net.protocol.convert;

/** Type look-ups and conversions between numeric types named by type codes (6 = unsigned byte). */
public final class Operators {
    private static final int BYTE = 6;

    private Operators() {
    }

    public static Class<?> typeOf(Class<?> type) {
        return type;
    }

    /** The value converted to the type with the given code. */
    public static int convert(int value, int typeCode) {
        switch (typeCode) {
            case BYTE:
                return value & 0xFF;
            default:
                throw new IllegalArgumentException("Unsupported type code: " + typeCode);
        }
    }
}
