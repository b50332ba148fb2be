package app.geo.layer.imaging.internal.core.math;

/** Finds where a function of one variable reaches a target value, by bisection. */
public final class RootFinder {

    /** A function of one variable. */
    public abstract static class Function {
        public abstract double evaluate(double x);
    }

    private RootFinder() {
    }

    /**
     * Returns x in [min, max] with |f(x) - target| within tolerance, or where the search interval
     * has shrunk below tolerance. The function must cross the target between min and max.
     */
    public static double solve(Function f, double min, double max, double target, double tolerance) {
        double lo = min;
        double hi = max;
        double fLo = f.evaluate(lo) - target;
        double fHi = f.evaluate(hi) - target;
        if (Math.abs(fLo) <= tolerance) {
            return lo;
        }
        if (Math.abs(fHi) <= tolerance) {
            return hi;
        }
        if (Math.signum(fLo) == Math.signum(fHi)) {
            throw new IllegalArgumentException("The function does not reach the target between " + min + " and " + max + ".");
        }
        while (true) {
            double mid = lo + (hi - lo) / 2.0;
            double fMid = f.evaluate(mid) - target;
            if (Math.abs(fMid) <= tolerance || (hi - lo) / 2.0 <= tolerance) {
                return mid;
            }
            if (Math.signum(fMid) == Math.signum(fLo)) {
                lo = mid;
                fLo = fMid;
            } else {
                hi = mid;
            }
        }
    }
}
