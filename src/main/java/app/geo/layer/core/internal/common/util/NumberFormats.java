/*
 * Turns floats and doubles into text with up to nine fraction digits, using the given culture's
 * decimal separator and no digit grouping; formatFloat uses the JVM's default locale.
 */
package app.geo.layer.core.internal.common.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number to text in the shortest form: no trailing zeros, no decimal point for whole numbers.
 */
public final class NumberFormats {
    private NumberFormats() {
    }

    public static String format(float value, Locale culture) {
        // NaN and the infinities bypass both the pattern and the culture.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return Float.toString(value);
        }
        DecimalFormat format = new DecimalFormat("0.#########", DecimalFormatSymbols.getInstance(culture));
        // Going through Float.toString keeps the float's short form: 0.1f becomes 0.1 rather than
        // 0.100000001, which its exact double value would give.
        return format.format(Double.parseDouble(Float.toString(value)));
    }

    public static String format(double value, Locale culture) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        DecimalFormat format = new DecimalFormat("0.#########", DecimalFormatSymbols.getInstance(culture));
        return format.format(value);
    }

    public static String formatFloat(float value) {
        return format(value, Locale.getDefault());
    }
}
