package app.geo.layer.imaging.internal.common.math;

public final class MathUtils {
    private MathUtils() {
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }
}
