/*
 * Fixed-length byte storage with length and index access. It hands its array to Backing for bulk
 * copies.
 */
package graphics.engine.core.runtime.common.base.storage;

import graphics.engine.core.runtime.common.base.memory.ArrayContext;

import java.util.Arrays;

/** Byte storage, every element starting at the fill value. */
public class ByteBacking extends Backing {
    private final byte[] data;

    public ByteBacking(int size, ArrayContext context, byte fillValue) {
        super(context);
        this.data = new byte[size];
        // A new byte array already holds zeros, so the fill only runs for a nonzero value.
        if (fillValue != 0) {
            Arrays.fill(this.data, fillValue);
        }
    }

    @Override
    protected Object array() {
        return data;
    }

    @Override
    public int length() {
        return data.length;
    }

    public byte getByte(int index) {
        // There is no range check here; an index out of range throws
        // ArrayIndexOutOfBoundsException.
        return data[index];
    }

    public void setByte(int index, byte value) {
        data[index] = value;
    }
}
