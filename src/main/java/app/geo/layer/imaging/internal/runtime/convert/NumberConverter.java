package app.geo.layer.imaging.internal.runtime.convert;

/** Numeric conversions that round to the nearest value (halves to even). */
public final class NumberConverter {
    private NumberConverter() {
    }

    public static int toInt32(double value) {
        if (Double.isNaN(value) || value < Integer.MIN_VALUE - 0.5 || value >= Integer.MAX_VALUE + 0.5) {
            throw new ArithmeticException("Value was either too large or too small for an Int32.");
        }
        return (int) Math.rint(value);
    }
}
