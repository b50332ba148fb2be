/*
 * Compares the class by identity against each primitive and its box in turn, so int.class and
 * Integer.class both give a boxed zero; any other class, including void.class and String, falls
 * through to null.
 */
package app.geo.layer.imaging.internal.core.support;

/** The default value of a type: zero, false or the null character for primitives and their boxes, else null. */
public final class TypeDefaults {
    private TypeDefaults() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T defaultValue(Class<T> type) {
        Object value = null;
        if (type == int.class || type == Integer.class) {
            value = 0;
        } else if (type == long.class || type == Long.class) {
            value = 0L;
        } else if (type == short.class || type == Short.class) {
            value = (short) 0;
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) 0;
        } else if (type == float.class || type == Float.class) {
            value = 0f;
        } else if (type == double.class || type == Double.class) {
            value = 0d;
        } else if (type == boolean.class || type == Boolean.class) {
            value = false;
        } else if (type == char.class || type == Character.class) {
            value = '\0';
        }
        // For a primitive class T is already its box, so the cast holds: defaultValue(long.class)
        // returns a Long 0L, defaultValue(String.class) returns null.
        return (T) value;
    }
}
