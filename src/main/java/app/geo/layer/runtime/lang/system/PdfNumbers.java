/*
 * Static int helpers that pass their work to Integer for decimal text and ordering.
 */
package app.geo.layer.runtime.lang.system;

/**
 * Number helpers.
 */
public final class PdfNumbers {
    private PdfNumbers() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static int compare(int x, int y) {
        // Gives negative, zero or positive by signed value.
        return Integer.compare(x, y);
    }
}
