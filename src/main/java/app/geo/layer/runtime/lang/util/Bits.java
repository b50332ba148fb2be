package app.geo.layer.runtime.lang.util;

/**
 * Reads integers as the unsigned field types of binary tables, named by type code.
 */
public final class Bits {
    /** Type code of an unsigned 16-bit field. */
    public static final int UINT16 = 8;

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
}
