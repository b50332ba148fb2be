/*
 * Typed element storage of fixed length. Array.newInstance builds a real array of elementType, so
 * Backing's System.arraycopy calls work on it.
 */
package graphics.engine.core.runtime.common.base.storage;

import graphics.engine.core.runtime.common.base.memory.ArrayContext;

import java.lang.reflect.Array;
import java.util.Arrays;

/** Storage of elements of one type, every element starting at the default value. */
public class ObjectBacking<T> extends Backing {
    private final T[] data;

    @SuppressWarnings("unchecked")
    public ObjectBacking(int size, ArrayContext context, Class<T> elementType, T defaultValue) {
        super(context);
        // A null element type or a negative size throws here.
        this.data = (T[]) Array.newInstance(elementType, size);
        // A null default leaves every slot null. A non-null default puts that same instance in
        // every slot, so all slots share it.
        if (defaultValue != null) {
            Arrays.fill(this.data, defaultValue);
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

    public T getElement(int index) {
        return data[index];
    }

    public void setElement(int index, T value) {
        data[index] = value;
    }
}
