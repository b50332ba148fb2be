package app.geo.layer.runtime.lang.system;

/**
 * Integer maths.
 */
public final class MathHelper {
    private MathHelper() {
    }

    /**
     * The quotient of a / b; the remainder goes into remainder[0].
     */
    public static int divRem(int a, int b, int[] remainder) {
        int quotient = a / b;
        remainder[0] = a % b;
        return quotient;
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }
}
