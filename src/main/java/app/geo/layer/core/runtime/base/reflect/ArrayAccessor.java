package app.geo.layer.core.runtime.base.reflect;

import java.lang.reflect.Array;

/**
 * Reads, writes and measures the elements of a Java array. A store of the wrong type fails with
 * ArrayStoreException, an index outside the array with ArrayIndexOutOfBoundsException.
 */
public abstract class ArrayAccessor {
    private static final ArrayAccessor OBJECTS = new ArrayAccessor() {
        @Override
        public int length(Object data) {
            return ((Object[]) data).length;
        }

        @Override
        public Object get(Object data, int index) {
            return ((Object[]) data)[index];
        }

        @Override
        public void set(Object data, int index, Object value) {
            ((Object[]) data)[index] = value;
        }
    };

    private static final ArrayAccessor PRIMITIVES = new ArrayAccessor() {
        @Override
        public int length(Object data) {
            return Array.getLength(data);
        }

        @Override
        public Object get(Object data, int index) {
            return Array.get(data, index);
        }

        @Override
        public void set(Object data, int index, Object value) {
            try {
                Array.set(data, index, value);
            } catch (IllegalArgumentException e) {
                throw new ArrayStoreException(e.getMessage());
            }
        }
    };

    public abstract int length(Object data);

    public abstract Object get(Object data, int index);

    public abstract void set(Object data, int index, Object value);

    public int getLength(Object data) {
        return length(data);
    }

    /** The accessor for arrays of references (Object[] and its subtypes). */
    public static ArrayAccessor objectAccessor() {
        return OBJECTS;
    }

    public static ArrayAccessor forObjects() {
        return OBJECTS;
    }

    /** The accessor for arrays whose elements are of the given type. */
    public static ArrayAccessor forType(Class<?> elementType) {
        return elementType.isPrimitive() ? PRIMITIVES : OBJECTS;
    }

    public static ArrayAccessor forClass(Class<?> elementType) {
        return forType(elementType);
    }
}
