package app.core.runtime.lang.text;

import java.util.Locale;

/**
 * The culture numbers are written in inside a PDF file.
 */
public final class FormatCulture {
    private FormatCulture() {
    }

    /**
     * The culture-neutral form, with '.' as the decimal point and no grouping.
     */
    public static Locale getDefault() {
        return Locale.ROOT;
    }
}
