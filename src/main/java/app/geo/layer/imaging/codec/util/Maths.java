package app.geo.layer.imaging.codec.util;

public final class Maths {
    private Maths() {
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
