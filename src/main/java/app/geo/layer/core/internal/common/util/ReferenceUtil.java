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
}
