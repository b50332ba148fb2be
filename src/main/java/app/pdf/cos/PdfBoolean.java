/*
 * Boolean object, whose value is read through isTrue.
 */
package app.pdf.cos;

public interface PdfBoolean extends PdfObject {
    boolean isTrue();
}
