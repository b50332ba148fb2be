package app.core.runtime.lang;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Writes numbers by a format pattern: "F" and a digit count for a fixed number of decimals (for
 * example "F2" gives 1.50), otherwise a decimal pattern such as "0.##".
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(double value, String pattern, Locale culture) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(culture);
        if (pattern.length() > 1 && (pattern.charAt(0) == 'F' || pattern.charAt(0) == 'f')) {
            int decimals = Integer.parseInt(pattern.substring(1));
            String text = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
            return text.replace('.', symbols.getDecimalSeparator());
        }
        return new DecimalFormat(pattern, symbols).format(value);
    }
}
