package app.geo.layer.runtime.lang.util;

/**
 * Reads integers as the unsigned field types of binary tables, named by type code.
 */
public final class Bits {
    /** Type code of an unsigned 16-bit field. */
    public static final int UINT16 = 8;
    /** Type code of an unsigned 32-bit field. */
    public static final int UINT32 = 10;

    private Bits() {
    }

    /** The value cut to the field type with the given code, read as unsigned. */
    public static int readField(int value, int typeCode) {
        switch (typeCode) {
            case UINT16:
                return value & 0xFFFF;
            default:
                throw new IllegalArgumentException("Unsupported type code: " + typeCode);
        }
    }

    /** Same as readField: the value cut to the field type with the given code, unsigned. */
    public static int unsignedValue(int value, int typeCode) {
        return readField(value, typeCode);
    }

    /** The value cut to the field type with the given code, read as an unsigned offset. */
    public static long offsetOf(long value, int typeCode) {
        switch (typeCode) {
            case UINT16:
                return value & 0xFFFFL;
            case UINT32:
                return value & 0xFFFFFFFFL;
            default:
                throw new IllegalArgumentException("Unsupported type code: " + typeCode);
        }
    }
}
