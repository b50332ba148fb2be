/*
 * Checks that a name holding '#', '/' and '(' comes back unchanged after escaping with
 * getEscapedName and parsing through asArrayDelegate().read. It also checks that PdfVersion2
 * writes its header with a dot whatever the default locale, and keeps the zero minor digit of a
 * whole version.
 */
package app.pdf.cos;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.Test;

import app.common.lang.system.io.PdfRevision;
import app.parser.token.BufferReader;

/** Cos objects: names read back as written, version headers use a dot. */
public class PdfNameVersionTest {

    @Test
    public void nameWithSharpAndDelimitersReadsBack() {
        String raw = "A#20B/C(D";
        byte[] bytes = PdfName.getEscapedName(new PdfName(raw)).getBytes(StandardCharsets.ISO_8859_1);
        // The one-element array is the out slot that the delegate's read fills with the parsed
        // object.
        PdfObject[] read = { new PdfName() };
        new PdfName().asArrayDelegate().read(new BufferReader(new PdfRevision(bytes)), read);
        assertEquals(raw, ((PdfName) read[0]).getName());
    }

    @Test
    public void versionHeaderUsesDotInCommaLocale() {
        // Saved and restored in finally so the German locale, which writes decimals with a comma,
        // does not leak into other tests.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            PdfVersion2 version = new PdfVersion2("PDF-1.4");
            version.setVersionNumber(1.7);
            assertEquals("PDF-1.7", version.getValue());
            assertEquals(1.7, version.getVersion(), 0);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void wholeVersionKeepsItsMinorDigit() {
        PdfVersion2 version = new PdfVersion2("PDF-1.4");
        // A whole number still has to produce "2.0" in the header, not "2".
        version.setVersionNumber(2.0);
        assertEquals("PDF-2.0", version.getValue());
        assertEquals(2.0, version.getVersion(), 0);
    }
}
