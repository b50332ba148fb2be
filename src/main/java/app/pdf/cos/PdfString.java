/*
 * String object exposing its decoded value, raw value, length, single characters and a settable
 * text encoding.
 */
package app.pdf.cos;

import app.geo.layer.runtime.lang.system.text.Encoding;

public interface PdfString extends PdfObject {
    int length();

    String getStringValue();

    char charAt(int i);

    void setEncoding(Encoding encoding);

    String getRawValue();

    Encoding getEncoding();
}
