/*
 * Static minimum, square root and power helpers that pass straight to java.lang.Math; the private
 * constructor blocks instances.
 */
package app.geo.layer.imaging.internal.common.math;

public final class MathUtils {
    private MathUtils() {
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double pow(double value, double power) {
        return Math.pow(value, power);
    }
}
