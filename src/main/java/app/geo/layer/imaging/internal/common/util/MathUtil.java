/*
 * Static int and long minimum and maximum helpers that delegate to java.lang.Math and cannot be
 * instantiated.
 */
package app.geo.layer.imaging.internal.common.util;

public final class MathUtil {
    private MathUtil() {
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }
}
