package app.geo.layer.runtime.lang.system;

import java.util.Objects;

/**
 * Equality tests on objects.
 */
public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /**
     * True when both are null or a equals b.
     */
    public static boolean valuesEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
