package app.geo.layer.core.lang.common;

/**
 * Object identity and equality checks.
 */
public final class ObjectExtensions {
    private ObjectExtensions() {
    }

    /** True when both refer to the same instance (or both are null). */
    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
