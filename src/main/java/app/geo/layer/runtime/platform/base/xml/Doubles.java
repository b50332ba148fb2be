/*
 * Tests a double for NaN through Double.isNaN, since NaN never equals itself.
 */
package app.geo.layer.runtime.platform.base.xml;

public final class Doubles {
    private Doubles() {
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }
}
