package app.geo.layer.runtime.lang.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * Class helpers for primitive types, their wrappers and widening conversions.
 */
public final class ClassUtil {
    private static final Map<Class<?>, Class<?>> PRIMITIVES = new HashMap<>();
    /**
     * The primitive types each primitive type widens to, itself included.
     */
    private static final Map<Class<?>, Class<?>[]> WIDENINGS = new HashMap<>();

    static {
        PRIMITIVES.put(Boolean.class, boolean.class);
        PRIMITIVES.put(Byte.class, byte.class);
        PRIMITIVES.put(Character.class, char.class);
        PRIMITIVES.put(Short.class, short.class);
        PRIMITIVES.put(Integer.class, int.class);
        PRIMITIVES.put(Long.class, long.class);
        PRIMITIVES.put(Float.class, float.class);
        PRIMITIVES.put(Double.class, double.class);
        WIDENINGS.put(boolean.class, new Class<?>[]{boolean.class});
        WIDENINGS.put(byte.class, new Class<?>[]{byte.class, short.class, int.class, long.class, float.class, double.class});
        WIDENINGS.put(short.class, new Class<?>[]{short.class, int.class, long.class, float.class, double.class});
        WIDENINGS.put(char.class, new Class<?>[]{char.class, int.class, long.class, float.class, double.class});
        WIDENINGS.put(int.class, new Class<?>[]{int.class, long.class, float.class, double.class});
        WIDENINGS.put(long.class, new Class<?>[]{long.class, float.class, double.class});
        WIDENINGS.put(float.class, new Class<?>[]{float.class, double.class});
        WIDENINGS.put(double.class, new Class<?>[]{double.class});
    }

    private ClassUtil() {
    }

    /**
     * The primitive type a wrapper class stands for, or null for any other class.
     */
    public static Class<?> getPrimitiveType(Class<?> type) {
        return PRIMITIVES.get(type);
    }

    /**
     * True when a value of type from can be stored as type to: the same or a subtype, or a
     * primitive (or its wrapper) that widens to the primitive (or wrapper) to.
     */
    public static boolean canWiden(Class<?> from, Class<?> to) {
        if (to.isAssignableFrom(from)) {
            return true;
        }
        Class<?> source = from.isPrimitive() ? from : getPrimitiveType(from);
        Class<?> target = to.isPrimitive() ? to : getPrimitiveType(to);
        if (source == null || target == null) {
            return false;
        }
        for (Class<?> widened : WIDENINGS.get(source)) {
            if (widened == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when System.arraycopy can copy from an array of source elements into one of
     * destination elements: the same primitive type, or reference types whose destination takes
     * the source.
     */
    public static boolean isArrayCopyCompatible(Class<?> source, Class<?> destination) {
        if (source.isPrimitive() || destination.isPrimitive()) {
            return source == destination;
        }
        return destination.isAssignableFrom(source);
    }
}
