package app.geo.layer.runtime.lang.system;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Reads numbers written in a locale's form.
 */
public final class NumberParser {
    private NumberParser() {
    }

    /**
     * The number the whole text spells; NumberFormatException when it spells none.
     */
    public static double parseDouble(String text, Locale culture) {
        ParsePosition position = new ParsePosition(0);
        Number number = NumberFormat.getNumberInstance(culture).parse(text.trim(), position);
        if (number == null || position.getIndex() != text.trim().length()) {
            throw new NumberFormatException(text);
        }
        return number.doubleValue();
    }
}
