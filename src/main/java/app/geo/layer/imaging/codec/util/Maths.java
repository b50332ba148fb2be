package app.geo.layer.imaging.codec.util;

public final class Maths {
    private Maths() {
    }

    /** The quotient of a / b; the remainder goes into remainder[0]. */
    public static int divRem(int a, int b, int[] remainder) {
        remainder[0] = a % b;
        return a / b;
    }

    /** The length of a span, whichever way it runs. */
    public static double extent(double span) {
        return Math.abs(span);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }
}
