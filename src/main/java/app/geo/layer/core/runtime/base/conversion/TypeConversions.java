package app.geo.layer.core.runtime.base.conversion;

import java.lang.invoke.MethodType;

/**
 * Conversions between primitive types and their wrappers.
 */
public final class TypeConversions {
    private static final Class<?>[] WIDENING_ORDER = {
        byte.class, short.class, int.class, long.class, float.class, double.class
    };

    private TypeConversions() {
    }

    /** The wrapper class for a primitive type or a wrapper type (int and Integer give Integer); null for other types. */
    public static Class<?> primitiveWrapper(Class<?> type) {
        if (type.isPrimitive()) {
            return type == void.class ? null : MethodType.methodType(type).wrap().returnType();
        }
        Class<?> primitive = MethodType.methodType(type).unwrap().returnType();
        return primitive.isPrimitive() && primitive != void.class ? type : null;
    }

    /** True when a value of class from can be stored where type to is expected, unboxing and widening primitives. */
    public static boolean isAssignable(Class<?> from, Class<?> to) {
        if (!to.isPrimitive()) {
            return to.isAssignableFrom(from);
        }
        Class<?> primitive = MethodType.methodType(from).unwrap().returnType();
        if (!primitive.isPrimitive() || primitive == void.class) {
            return false;
        }
        if (primitive == to) {
            return true;
        }
        // byte to short to int to long to float to double; char to int and wider.
        int toRank = rank(to);
        return primitive == char.class ? toRank >= 2 : rank(primitive) >= 0 && toRank > rank(primitive);
    }

    /**
     * True when arrays of type from can be copied as they are into arrays of type to: the same
     * type, or a reference type into one of its supertypes (a widening reference conversion).
     */
    public static boolean isWidening(Class<?> from, Class<?> to) {
        if (from == to) {
            return true;
        }
        return !from.isPrimitive() && !to.isPrimitive() && to.isAssignableFrom(from);
    }

    private static int rank(Class<?> type) {
        for (int i = 0; i < WIDENING_ORDER.length; i++) {
            if (WIDENING_ORDER[i] == type) {
                return i;
            }
        }
        return -1;
    }
}
