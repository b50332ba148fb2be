package app.geo.layer.core.runtime.base.comparison;

/**
 * Equality tests for values.
 */
public final class EqualityComparer {
    private EqualityComparer() {
    }

    /** Equal when both are null or a.equals(b). */
    public static final class Default<T> {
        public boolean equals(T a, T b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
