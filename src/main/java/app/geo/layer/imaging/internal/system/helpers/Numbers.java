/*
 * Delegates to Math.min, returning the smaller of two longs.
 */
package app.geo.layer.imaging.internal.system.helpers;

public final class Numbers {
    private Numbers() {
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }
}
