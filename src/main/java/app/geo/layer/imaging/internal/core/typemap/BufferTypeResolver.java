package app.geo.layer.imaging.internal.core.typemap;

/** The element type a buffer stores for a value type: the primitive for a boxed type, else the type itself. */
public class BufferTypeResolver {

    public <T> Class<?> resolve(Class<T> type) {
        if (type == Integer.class) {
            return int.class;
        } else if (type == Long.class) {
            return long.class;
        } else if (type == Short.class) {
            return short.class;
        } else if (type == Byte.class) {
            return byte.class;
        } else if (type == Float.class) {
            return float.class;
        } else if (type == Double.class) {
            return double.class;
        } else if (type == Boolean.class) {
            return boolean.class;
        } else if (type == Character.class) {
            return char.class;
        }
        return type;
    }
}
