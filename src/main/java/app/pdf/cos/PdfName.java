/*
 * Models a PDF name object, the '/'-prefixed token, and stores its decoded text without the slash.
 * NameHandler, obtained through asArrayDelegate, writes the name back with escaping: delimiters,
 * whitespace, control characters and non-ASCII characters become '#' plus a hex form. It reads a
 * name by checking for the slash and taking the raw string from the source. Each '#' followed by
 * two hex digits is then turned back into one character. getEscapedName exposes the same escaping
 * without needing an output sink.
 */
package app.pdf.cos;

import pdf.document.StringCodec;
import app.parser.context.ArrayDelegate;
import app.parser.context.PdfSyntaxException;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.geo.layer.pdf.parser.stream.StringToken;
import app.parser.token.TokenReader;
import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.log.Loggers;
import app.geo.layer.runtime.lang.system.ByteArrayStream;
import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.text.Strings;

/**
 * PDF Object: Name.
 */
public final class PdfName extends AbstractNode implements Container, StateHandler {

	/**
	 * Unescaped text without the leading '/'; the String constructor rejects null.
	 */
	private String name;

	public PdfName(String name) {
            if (name == null) {
                throw new NullArgumentException("name");
            }
            this.name = name;
	}

	public static String getEscapedName(PdfName pdfName) {
	    return NameHandler.escapeName(pdfName.name);
	}

	@Override
	protected final PdfObject newInstance() {
            return ObjectFactory.createName(name);
	}

	@Override
        public final boolean matchBytes(byte[] prefix) {
            // Masks to an unsigned value before comparing with '/'; only the first byte is
            // examined, so prefix must not be empty.
            return (prefix[0] & 0x00FF) == '/';
        }


	@Override
	public final Object getValue() {
            return name;
	}

	@Override
        public final void setValue(Object value) {
          name = (String) value;
	  propagateDirty(true);

        }


	public PdfName(){
	    this("noname");
	}

	@Override
        public final int getStateCode() {
            // Same value as getKind.
            return 3;
        }

	@Override
        public final String getName() {
            return (String)getValue();
        }

	@Override
        public final boolean acceptSource(TokenReader source) {
            return matchBytes(source.peekBytes(1));
	}

	static class NameHandler implements ArrayDelegate {

            private NameHandler() {}

            // writes the name with a leading '/', escaping special and non-ASCII chars as #hex
            public static String escapeName (String raw) {
                // Output starts with the slash, so the result is a complete name token, not just
                // its body.
                String dest = "/";
                final String PSSharp = "#";
                for (int K = 0; K < raw.length(); K++) {
                    char ch = raw.charAt(K);
                    // A character is escaped if it is whitespace, a PDF delimiter, or '#' itself,
                    // which keeps decoding unambiguous. Control characters outside the printable
                    // range 33..126 are escaped as well.
                    boolean specialChar = StringCodec.isWhitespace(ch) || "#()<>[]{}/%".indexOf(ch) >= 0
                           || (!(ch >= 33 && ch <= 126) && ByteArrayStream.isControl(ch));

                    // Anything above 127 is escaped too, so the written name stays ASCII; for
                    // example, 'A B' is written as '/A#', then the hex of the space, then 'B'.
                    if (specialChar || ch > Byte.MAX_VALUE) {
                        dest += Strings.concat(PSSharp, StringCodec.toHex(ch));
                    } else {
                        dest += ch;
                    }
                }
                return dest;
            }

            private static void writeValue(OutputSink sink, PdfObject Pdf, boolean isRead, long[] offset) {
                try {
                    PdfName pdfn = (PdfName) Pdf;
                    // When the caller asked for an offset, the sink position is captured before
                    // writing, so offset[0] marks the slash.
                    if (isRead) {
                        offset[0] = sink.getPosition();
                    }
                    sink.writeText(escapeName(pdfn.name));
                } catch (ClassCastException e) {
                    throw new PdfSyntaxException(e.getMessage());
                }
            }

            @Override
            public void write(OutputSink sink, PdfObject Pdf, long[] offset) {
                 offset[0] = 0;
                 writeValue(sink, Pdf, true, offset);
            }

            @Override
            public void write(OutputSink sink, PdfObject Pdf) {
                writeValue(sink, Pdf, false, new long[] { 0 });
            }

            @Override
            public void read(TokenReader source, PdfObject[] container) {
                try {
                    // Consumes the leading character, which must be '/', so the source has to be
                    // positioned at the very start of the name.
                    char slash = source.readChar();
                    boolean isPdf = slash == '/';
                    if (isPdf == false) {
                        throw new PdfSyntaxException("Wrong format");
                    }
                    // Requires the source to be a StringToken; a failed cast becomes
                    // PdfSyntaxException in the catch below.
                    String raw = ((StringToken) source).readString();
                    PdfName pdfname = (PdfName) container[0];
                    String stripped = StringFormatter.strip(raw, '/');
                    Strings.fromChars(new char[] {});
                    StringBuilder build = new StringBuilder();
                    int I = 0;
                    while (I < stripped.length()) {
                        char ch = stripped.charAt(I);
                        if (ch == '#') {
                            int idx = I + 1;
                            // Decoding happens only when at least two characters follow '#' and
                            // both are hex digits; otherwise the '#' falls through and is kept
                            // literally, as in 'A#Z'.
                            boolean bn = stripped.length() > idx + 1
                                    && StringCodec.isHexDigit(Character.toUpperCase(stripped.charAt(idx)))
                                    && StringCodec.isHexDigit(Character.toUpperCase(stripped.charAt(idx + 1)));
                            if (bn) {
                                // decode up to two hex digits following '#'
                                int d = 0;
                                int iNum = 0;
                                I = idx;
                                while (d < 2 && I < stripped.length()) {
                                    int upper = Character.toUpperCase(stripped.charAt(I));
                                    if (!StringCodec.isHexDigit((char) upper)) {
                                        break;
                                    }
                                    d++;
                                    I++;
                                    // Letters map to 10..15 counting from 'A' and digits to 0..9;
                                    // e.g. '#20' gives 2*16+0 = 32, so 'A#20B' decodes to 'A B'.
                                    int digit = upper >= 65 ? ((byte) (upper - 65) & 0xff) + 10 : (byte) (upper - 48) & 0xff;
                                    iNum = (iNum << 4) + digit;
                                }
                                build.append((char) iNum);
                                continue;
                            }
                        }
                        build.append(ch);
                        I++;
                    }
                    pdfname.name  = build.toString();
                } catch (ClassCastException e) {
                    throw new PdfSyntaxException(e.getMessage());
                }
            }
	}
        private static Logger2 logger = Loggers.getLogger(NameHandler.class);

        @Override
	public final int getKind () { return 3; }
	@Override
	public final ArrayDelegate asArrayDelegate() {
	    // A new handler per call; it keeps no state of its own.
	    return new NameHandler();
	}
        @Override
        public final Logger2 getHandler() { return logger; }
}
