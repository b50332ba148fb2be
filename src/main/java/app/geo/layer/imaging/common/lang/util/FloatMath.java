/*
 * Float min and max helpers that hand off to java.lang.Math, which returns NaN when either
 * argument is NaN.
 */
package app.geo.layer.imaging.common.lang.util;

public final class FloatMath {
    private FloatMath() {
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }
}
