package app.geo.layer.core.internal.common.util;

/**
 * Reference identity checks.
 */
public final class ReferenceUtil {
    private ReferenceUtil() {
    }

    /** True when both refer to the same instance (or both are null). */
    public static boolean sameRef(Object a, Object b) {
        return a == b;
    }

    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
