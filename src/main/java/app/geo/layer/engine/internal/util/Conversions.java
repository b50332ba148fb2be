package app.geo.layer.engine.internal.util;

/**
 * Narrowing and widening conversions; the second argument names the type code of the value
 * converted (6 byte, 7 short, 9 int).
 */
public final class Conversions {
    private Conversions() {
    }

    /**
     * Keeps the low eight bits.
     */
    public static byte toByte(int value, int typeCode) {
        return (byte) value;
    }

    /**
     * Keeps the low sixteen bits.
     */
    public static short toShort(int value, int typeCode) {
        return (short) value;
    }

    /**
     * The byte read as a value from 0 to 255.
     */
    public static int toUnsigned(byte value, int typeCode) {
        return value & 0xFF;
    }
}
