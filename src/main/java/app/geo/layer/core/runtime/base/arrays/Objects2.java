package app.geo.layer.core.runtime.base.arrays;

public final class Objects2 {
    private Objects2() {
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    /** True when both refer to the same instance (or both are null). */
    public static boolean refEquals(Object a, Object b) {
        return a == b;
    }

    /** The runtime class of the object; null for null. */
    /** The name of the value's type, or "null". */
    public static String describe(Object value) {
        return value == null ? "null" : value.getClass().getName();
    }

    public static Class<?> classOf(Object value) {
        return value == null ? null : value.getClass();
    }

    /** The runtime class of the object. */
    public static Class<?> typeOf(Object value) {
        return value.getClass();
    }

    /** True when both refer to the same instance (or both are null). */
    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean valueEquals(Object a, Object b) {
        return areEqual(a, b);
    }
}
