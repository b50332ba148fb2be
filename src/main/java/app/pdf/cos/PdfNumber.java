/*
 * Numeric object whose value can be read as an int, a long or a double.
 */
package app.pdf.cos;

public interface PdfNumber extends PdfObject {
    long longValue();

    int intValue();

    long longValueOf();

    double doubleValue();
}
