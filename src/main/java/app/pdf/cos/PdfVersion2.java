/*
 * Holds the PDF header version as a string such as 'PDF-1.7' and converts it to and from a double.
 * VersionHandler, returned by asArrayDelegate, writes the header as '%', that string and a
 * carriage return. It reads the header by taking the line after '%' up to a CR, LF or CRLF ending.
 * After reading, it also consumes one comment line directly following the header and marks the
 * source position past it.
 */
package app.pdf.cos;

import pdf.document.StringCodec;
import app.parser.context.ArrayDelegate;
import app.parser.context.PdfSyntaxException;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.log.Loggers;
import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.runtime.lang.system.NumberParser;
import app.geo.layer.runtime.lang.system.PdfException;
import app.core.runtime.lang.text.FormatCulture;
import app.geo.layer.text.Strings;

public final class PdfVersion2 extends AbstractNode implements PdfVersion, StateHandler {

    private String version;

    public PdfVersion2(String version) {
        if (StringCodec.contains(version, "PDF-") || StringCodec.contains(version, "")) {
            this.version = version;
            return;
        }
        throw new PdfException (version);
    }

    @Override
    public final void setVersionNumber(double versionNo) {
        // Formats with one decimal in the default culture, so 1.7 becomes 'PDF-1.7' and 2 becomes
        // 'PDF-2.0'.
        version = Strings.concat("PDF-", String.format(FormatCulture.getDefault(), "%.1f", versionNo));
    }

    @Override
    public final double getVersion() {
        // Parses the slice starting at index 4, just after 'PDF-', with the same culture
        // setVersionNumber uses, so the stored string must keep that four-character prefix.
        return NumberParser.parseDouble(Strings.substring(version, 4, 3), FormatCulture.getDefault());
    }

    @Override
    public final Object getValue() {
        return version;
    }

    @Override
    public final void setValue(Object value) {
        version = (String) value;
        propagateDirty(true);
    }

    @Override
    protected final PdfObject newInstance() {
        return ObjectFactory.createVersion(version);
    }

    @Override
    public final int getStateCode() {
        // Same value as getKind.
        return 12;
    }

    @Override
    public final boolean matchBytes(byte[] prefix) {
        return StringCodec.startsWith(prefix, "");
    }

    @Override
    public final boolean acceptSource(TokenReader source) {
        return matchBytes(source.peekBytes(5));
    }

    /**
     * Reads and writes the %PDF- header line.
     */
    static class VersionHandler implements ArrayDelegate {

        private VersionHandler() {}

        private static void writeValue(OutputSink sink, PdfObject value, boolean isRead, long[] offset) {
            try {
                PdfVersion2 pdfVer = (PdfVersion2) value;
                // Captures the sink position before writing, so offset[0] marks the '%' of the
                // header.
                if (isRead) {
                    offset[0] = sink.getPosition();
                }
                sink.writeText (Strings.join(Strings.repeat('%', 1), pdfVer.getValue(), '\r'));
                sink.write(new byte[0]);
            } catch (ClassCastException ce) {
                throw new PdfSyntaxException(ce.getMessage());
            }
        }

        @Override
        public void write(OutputSink sink, PdfObject value, long[] offset) {
            offset[0] = 0;
            writeValue(sink, value, true, offset);
        }

        @Override
        public void write(OutputSink sink, PdfObject value) {
            writeValue(sink, value, false, new long[] {0});
        }

        @Override
        public void read(TokenReader source, PdfObject[] container) {
            try {
                PdfVersion2 version = (PdfVersion2) container[0];
                // Takes the text after '%' up to one of the CRLF, CR or LF endings; the line
                // ending is not part of the stored version.
                version.version = source.readChoice(new String[] { Strings.repeat('%', 1) }, new String[] { "\r\n",
                        Strings.repeat('\r', 1),
                        Strings.repeat('\n', 1)}, false);
		// Restores a missing 'PDF' prefix on values longer than three characters; e.g. a read
		// value '-1.7' becomes 'PDF-1.7', so getVersion's fixed index still lines up.
		if (version.version.length() > 3 && !version.version.startsWith("PDF")) {
		    version.version = Strings.concat("PDF", version.version);
		}

                source.markPosition();
                // Type 4 is the code PdfComment reports, so a comment line right after the header
                // is read and discarded, and the second mark then falls after it.
                if (source.currentToken().getType() == 4) {
                    source.readChoice(new String[] { Strings.repeat('%', 1) }, new String[] { "\r\n",
                            Strings.repeat('\r', 1), Strings.repeat('\n', 1) }, false);
                        // reread to exclude comment line after head
                }
                source.markPosition();
            } catch (ClassCastException e) {
                // A container element that is not a PdfVersion2 is reported as a syntax error.
                throw new PdfSyntaxException(e.getMessage());
            }
        }
    }

    private static Logger2 logger = Loggers.getLogger(VersionHandler.class);
    @Override
    public final int getKind () { return 12; }
    @Override
    public final ArrayDelegate asArrayDelegate() {
        // A fresh handler per call; it keeps no state of its own.
        return  new VersionHandler();
    }
    @Override
    public final Logger2 getHandler() { return logger; }
}
