/*
 * Models an unsigned 32-bit integer as a long whose private constructor masks to the low 32 bits,
 * so add, subtract and the shifts wrap modulo 2^32. The static helpers return new instances,
 * except increment, which changes and returns its own argument. copyTo, copy and cloneObject
 * duplicate the stored value.
 */
package imaging.psd.internal.core.layers.effects.types;

import imaging.psd.internal.core.layers.effects.util.Copyable;
import app.geo.layer.core.runtime.base.arrays.Objects2;

/**
 * Unsigned 32-bit integer kept in the low 32 bits of a long.
 */
public class UInt32 extends Copyable<UInt32> {
    private long value;

    public UInt32() {
    }

    private UInt32(long value) {
        // Every derived value passes through this mask, so subtracting 1 from 0 yields -1, which
        // is stored as 4294967295.
        this.value = value & 0xffffffffL;
    }


    public static UInt32 shiftRight(UInt32 x, int y) {
        return new UInt32(x.value >> y);
    }


    public static UInt32 subtract(UInt32 x, UInt32 y) {
        return new UInt32(x.value - y.value);
    }

    public static UInt32 add(UInt32 x, UInt32 y) {
        return new UInt32(x.value + y.value);
    }

    public static UInt32 increment(UInt32 x) {
        x.value = (x.value + 1) & 0xffffffffL;
        return x;
    }

    public static boolean notEquals(UInt32 x, UInt32 y) {
        return !x.equals(y);
    }

    public static UInt32 fromInt(int value) {
        // Masking the widened int reinterprets a negative input as unsigned: fromInt(-1) stores
        // 4294967295.
        return new UInt32(value & 0xFFFF_FFFFL);
    }

    public static long toLong(UInt32 x) {
        return x.value;
    }

    public static UInt32 shiftLeft(UInt32 x, int y) {
        return new UInt32(x.value << y);
    }

    @Override
    public void cloneTo(Object obj) {
        this.copyTo((UInt32) obj);
    }

    public UInt32 copy() {
        UInt32 that = new UInt32();
        this.copyTo(that);
        return that;
    }

    @Override
    public boolean equals(Object obj) {
        if (!Objects2.referenceEquals(null, obj) && obj instanceof UInt32) {
            return this.valueEquals((UInt32) obj);
        }
        return false;
    }


    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits of the value, so equal values always give equal hash
        // codes.
        return (int) this.value;
    }

    public boolean valueEquals(UInt32 instance) {
        return this.value == instance.value;
    }

    public void copyTo(UInt32 target) {
        target.value = this.value;
    }

    @Override
    public Object cloneObject() {
        return this.copy();
    }


}
