/*
 * Object holding a version number as a double, which can be set and read.
 */
package app.pdf.cos;

public interface PdfVersion extends PdfObject {
    void setVersionNumber(double version);

    double getVersion();
}
