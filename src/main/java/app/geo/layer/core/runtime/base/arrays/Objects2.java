package app.geo.layer.core.runtime.base.arrays;

public final class Objects2 {
    private Objects2() {
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
