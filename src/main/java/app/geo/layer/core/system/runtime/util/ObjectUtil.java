package app.geo.layer.core.system.runtime.util;

/**
 * Object identity and equality checks.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** True when both refer to the same instance (or both are null). */
    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean equalsValue(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
