/*
 * Models a PDF string object that keeps its stored value together with cached renderings, and
 * reads and writes it in literal or hex syntax through the nested serializer. The constructors may
 * first turn the given text into UTF-16BE bytes or encrypt it, and then store the result with
 * resetValue. On reading, readFrom decodes the token, fills the fields directly, decrypts when the
 * document context is encrypted, and finally clears the encryption. On writing, writeTo encrypts
 * again when needed and picks delimiters from hexEncoded. toPdfString builds the text that
 * getPlainText and getEscapedValue cache, and setEncryption and resetValue clear those caches.
 */
package app.pdf.cos;

import app.geo.layer.logging.LogFactory;
import app.geo.layer.runtime.HexUtils;
import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.runtime.ValueException;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.geo.layer.runtime.security.cryptography.EncryptionException;
import app.geo.layer.runtime.text.Codec;
import app.geo.objects.ObjectFactory;
import app.geo.ref.IndirectEncryption;
import app.pdf.page.crypt.security.Encryption;
import app.pdf.page.crypt.security.EncryptionFactory;
import pdf.document.StringCodec;
import app.parser.context.ArrayDelegate;
import app.parser.context.PdfSyntaxException;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.pdf.parser.token.StringToken;
import app.parser.token.TokenReader;
import app.util.CharStrings;

public class PdfString2 extends AbstractNode implements PdfString, Trailerable, StateHandler {

    /**
     * Shared by the constructor for UTF-16BE conversion, by toPdfString for decoding marked
     * values, and assigned once in the static block below.
     */
    private static Codec codec = null;

    static {
        codec = Codec.getInstance();
    }

    private static Logger2 logger = LogFactory.getLogger(StringSerializer.class);

    private Encryption encryption;

    /**
     * Cache of toPdfString(true), read through getEscapedValue and charAt.
     */
    private String escapedValue;

    /**
     * Cache filled by getText from the visitor buffer, or set directly by readFrom to the token's
     * hex or literal text.
     */
    private String decodedText;

    /**
     * Stored value returned by getValue; after readFrom it holds the decrypted text when the
     * context was encrypted.
     */
    private String rawValue;

    /**
     * Set only by readFrom, to the decoded token text before any decryption.
     */
    public String originalValue;

    /**
     * Cache of toPdfString(false), read through getPlainText.
     */
    private String plainText;

    /**
     * Chooses the delimiters on output: <...> when true, (...) when false.
     */
    private boolean hexEncoded;

    public PdfString2(Trailerable context) {
        this(context, "", false);
    }

    public PdfString2(Trailerable context, String value) {
        this(context, value, false);
    }

    public PdfString2(Trailerable context, String value, int encryptionType) {
        this(context, value, false, encryptionType, true);
    }

    public PdfString2(Trailerable context, String value, boolean hex) {
        this(context, value, hex, 12, true);
    }

    /**
     * The encryption field gets the factory result for every type except 12, including 6 and 7,
     * even though those two only re-encode the value. For example, type 6 with "Hi" stores the fe
     * ff marker followed by the encoded bytes of "Hi", converted back to a String by
     * StringCodec.fromBytes.
     */
    public PdfString2(Trailerable context, String value, boolean hex, int encryptionType,
                      boolean encrypted) {
        super(context);

        if (context == null) {
            throw new NullArgumentException("trailerable");
        }

        hexEncoded = hex;

        // 12 leaves the value as given
        if (encryptionType != 12) {
            encryption = EncryptionFactory.getEncryption(encryptionType);
        }

        Encryption enc = encryption;

        if (encryptionType != 12) {
            // 6 and 7 store the value as UTF-16BE bytes, 6 with a byte order mark
            if (encryptionType == 6
                    || encryptionType == 7) {
                if (encryptionType == 6) {
                    byte[] srcBa = codec.encode(value);
                    byte[] destBa = new byte[srcBa.length + 2];
                    destBa[0] = (byte) 0xfe;
                    destBa[1] = (byte) 0xff;
                    System.arraycopy(srcBa, 0, destBa, 2, srcBa.length);
                    value = StringCodec.fromBytes(destBa);
                } else {
                    value = StringCodec.fromBytes(codec.encode(value));
                }

            } else {
                if (enc == null) {
                    enc = EncryptionFactory.getEncryption(encryptionType);
                }

                value = enc.encryptString(value);
            }
        }

        // Stores the converted value last and drops any cached renderings.
        resetValue(value);
    }

    /**
     * Used at the end of readFrom so that a freshly parsed string carries no encryption object.
     */
    static void clearEncryption(PdfString2 string) {
        string.encryption = null;
    }

    /**
     * All three caches are cleared together so that no rendering of the previous value survives a
     * change.
     */
    private void resetValue(String value) {
        this.rawValue = value;
        this.decodedText = null;
        this.plainText = null;
        this.escapedValue = null;
    }

    @Override
    public Logger2 getHandler() {
        return logger;
    }

    /**
     * Reads the whole visitor buffer into one byte array and decodes it once; later calls return
     * the cached text until resetValue clears it.
     */
    public String getText() {
        if (decodedText == null) {
            DataBuffer dataBuffer = getDataBuffer();
            byte[] source = new byte[(int) dataBuffer.length()];
            dataBuffer.read(source, 0, (int) dataBuffer.length());
            decodedText = Codec.getStringCodec().decodeString(source);
        }

        return decodedText;
    }

    @Override
    public int length() {
        // Only an IndirectEncryption can supply a length, taken from the target of its reference.
        if (getEncryption() != null && getEncryption() instanceof IndirectEncryption) {
            IndirectEncryption encryption = (IndirectEncryption) getEncryption();
            return encryption.getReference().getTarget().getLength();
        }
        return 1;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public String getStringValue() {
        return (String) getValue();
    }

    /**
     * Peeks two bytes without consuming them; matchBytes needs both of them.
     */
    @Override
    public boolean acceptSource(TokenReader routine) {
        return matchBytes(routine.peekBytes(2));
    }

    @Override
    public ArrayDelegate asArrayDelegate() {
        return new StringSerializer();
    }

    @Override
    public Object getValue() {
        return rawValue;
    }

    /**
     * Indexes the escaped rendering, not the stored raw value, so positions can differ from
     * getValue.
     */
    @Override
    public char charAt(int index) {
        return getEscapedValue().charAt(index);
    }

    @Override
    public int getStateCode() {
        return 2;
    }

    @Override
    protected final PdfObject newInstance() {
        return ObjectFactory.create(this);
    }

    /**
     * A '<' counts only when the next byte is not another '<', because in PDF syntax "<<" opens a
     * dictionary. ldata must hold at least two bytes.
     */
    @Override
    public boolean matchBytes(byte[] ldata) {
        char c = (char) (ldata[0] & 0xff);

        if (c == '<' && (ldata[1] & 0xff) != '<') {
            return true;
        }

        return c == '(';
    }

    /**
     * Assigning the same instance again keeps the caches. A different one clears only the plain
     * and escaped renderings, which depend on the encryption, and keeps decodedText.
     */
    @Override
    public void setEncryption(Encryption enc) {
        if (encryption != enc) {
            encryption = enc;
            plainText = null;
            escapedValue = null;
        }
    }

    /**
     * A non-String value fails in the cast inside resetValue, after the null check.
     */
    @Override
    public void setValue(Object value) {
        if (value == null) {
            throw new NullArgumentException();
        }

        resetValue((String) value);

        propagateDirty(true);
    }

    /**
     * A value whose first two chars are 0xfe and 0xff is turned back into text when the encryption
     * is not indirect. Each remaining char is narrowed to its low byte, and the bytes go through
     * codec.decodeChars. In that case the escaped flag is ignored.
     */
    public String toPdfString(boolean escaped) {
        if (getStringValue().length() >= 2 && getStringValue().charAt(0) == 0xfe
                && getStringValue().charAt(1) == 0xff) {
            if (!(getEncryption() instanceof IndirectEncryption)) {
                byte[] ldata2 = new byte[getStringValue().length() - 2];

                for (int idx = 0; idx < getStringValue().length() - 2; idx++) {
                    ldata2[idx] = (byte) getStringValue().charAt(idx + 2);
                }
                return new String(codec.decodeChars(ldata2));
            }
        }

        if (getEncryption() != null) {
            Encryption e;
            String value;
            // Hex strings under an IndirectEncryption are serialized from getText rather than from
            // the raw value.
            if (isHexEncoded() && getEncryption() instanceof IndirectEncryption) {
                e = getEncryption();
                value = getText();
            } else {
                e = getEncryption();
                value = getStringValue();
            }

            return e.serialize(value, isHexEncoded(), escaped);
        }
        return getStringValue();
    }

    public boolean isHexEncoded() {
        return hexEncoded;
    }

    /**
     * An empty result counts as missing, so an empty string is recomputed on every call.
     */
    @Override
    public String getPlainText() {
        if (StringCodec.isNullOrEmpty(plainText)) {
            plainText = toPdfString(false);
        }
        return plainText;
    }

    @Override
    public Encryption getEncryption() {
        return encryption;
    }

    /**
     * Same caching rule as getPlainText, with escaping turned on.
     */
    public String getEscapedValue() {
        if (StringCodec.isNullOrEmpty(escapedValue)) {
            escapedValue = toPdfString(true);
        }

        return escapedValue;
    }

    static class StringSerializer implements ArrayDelegate {

        /**
         * Every char becomes a two-digit hex group via StringCodec.toHex, so "AB" gives "4142"
         * assuming toHex writes uppercase.
         */
        private static String toHexString(String value) {
            if (value == null) {
                return null;
            }

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);

                String hexVal = StringCodec.toHex(c, 2);
                sb.append(hexVal);
            }

            return sb.toString();
        }

        /**
         * Chars from 0x20 to 0x7f are kept, with a backslash added when needsEscape says so. Every
         * other char becomes a backslash followed by its octal form. For example, a tab (0x09)
         * becomes a backslash plus toOctal(0x09).
         */
        private static String escape(String value) {
            if (value == null) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            char[] chars = StringFormatter.toCharArray(value);
            int len = chars.length;
            int i = 0;

            // text beyond Latin-1 is written as UTF-16BE bytes behind a byte order mark
            for (int j = 0; j < len; j++) {
                // One char above 0xff is enough to re-encode the whole value, and then the loop
                // stops.
                if (chars[j] > 0xff) {
                    byte[] dataBytes = Codec.getInstance().encode(value);
                    chars = Codec.getCharCodec().decodeChars(dataBytes);
                    sb.append("\\376\\377");
                    break;
                }
            }

            // The re-encoding can change the char count, so the length is taken again.
            len = chars.length;

            while (i < len) {
                char c = chars[i];
                if (c >= 0x20 && c <= 0x7f) {
                    if (StringCodec.needsEscape(c)) {
                        sb.append('\\');
                    }
                    sb.append(c);

                } else {
                    String s = StringCodec.toOctal(c);
                    sb.append('\\');
                    sb.append(s);
                }
                ++i;
            }
            return sb.toString();
        }

        /**
         * The offset is recorded before anything is written, so it points at the opening
         * delimiter. Encryption is applied only when both the output context is encrypted and the
         * string's codec context is enabled.
         */
        private static void writeTo(OutputSink output, PdfObject object, boolean calcOffset,
                                    long[] offset) {
            try {
                PdfString2 string = (PdfString2) object;

                if (calcOffset) {
                    offset[0] = output.getPosition();
                }

                String strValue;
                boolean hex;
                boolean isEncoded = CryptoUtils.isEncrypted(output.getContext());

                StringBuilder buffer = new StringBuilder();

                strValue = string.getStringValue();

                hex = string.isHexEncoded();

                if (hex) {
                    buffer.append('<');

                    if (isEncoded && string.getCodecContext().isEnabled()) {
                        byte[] ldata = StringCodec.stringToBytes(strValue);

                        ldata = string.getCodecContext().encryptBytes(ldata, string);

                        // Any '-' separators in HexUtils' output are removed so that the hex body
                        // stays contiguous.
                        String strEncoded = HexUtils.toHex(ldata).replaceAll("-", "");

                        buffer.append(strEncoded);

                    } else {
                        buffer.append(toHexString(strValue));
                    }

                    buffer.append('>');

                } else {
                    buffer.append('(');

                    if (isEncoded && string.getCodecContext().isEnabled()) {
                        strValue = string.getCodecContext().encrypt(strValue, string);
                        buffer.append(escape(strValue));
                    } else {
                        buffer.append(escape(strValue));
                    }

                    buffer.append(')');
                }

                strValue = buffer.toString();
                output.writeText(strValue);

            } catch (ClassCastException e) {
                throw new PdfSyntaxException(e.getMessage());
            }
        }

        @Override
        public void write(OutputSink text, PdfObject object, long[] offset) {
            // Zeroed first; writeTo then overwrites it with the stream position.
            offset[0] = 0;
            writeTo(text, object, true, offset);
        }

        @Override
        public void write(OutputSink text, PdfObject object) {
            writeTo(text, object, false, new long[1]);
        }

        /**
         * The token must be wrapped in matching delimiters; otherwise the deliberate
         * ClassCastException below ends up as a PdfSyntaxException. The one-element arrays are
         * only local holders that are copied back into the fields at the end.
         */
        @Override
        public void read(TokenReader text, PdfObject[] object) {
            try {
                boolean isEncoded = CryptoUtils.isEncrypted(text.getContext());

                PdfString2 string = (PdfString2) object[0];

                String value = ((StringToken) text).getValue();

                String[] escapeVal = {string.rawValue};
                String[] hexVal = {string.decodedText};
                boolean[] hexEncoded = {string.hexEncoded};
                char[] vals = new char[2];

                if (value.charAt(0) == '<' && value.charAt(value.length() - 1) == '>') {
                    hexEncoded[0] = true;

                } else if (value.charAt(0) == '(' && value.charAt(value.length() - 1) == ')') {
                    hexEncoded[0] = false;

                } else {
                    throw new ClassCastException("Wrong format of PDF String.");
                }

                StringBuilder buffer = new StringBuilder();
                StringBuilder hdecStr = new StringBuilder(value.length());

                // Whitespace is skipped, and the remaining digits are paired and passed to
                // fromHexDigits. hdecStr keeps the delimiters and the digits without whitespace.
                // For "<41 4>", the pair 4,1 gives one char, and the lone trailing 4 is paired
                // with '0'.
                if (hexEncoded[0]) {
                    hdecStr.append(value.charAt(0));

                    int j = 0;
                    for (int i = 1; i < value.length() - 1; i++) {
                        if (!StringCodec.isWhitespace(value.charAt(i))) {
                            vals[j++] = value.charAt(i);
                            hdecStr.append(value.charAt(i));

                            if (j == 2) {
                                char ch = StringCodec.fromHexDigits(vals[0], vals[1]);
                                buffer.append(ch);
                                j = 0;

                            } else if (j == 1) {
                                // a final odd digit is completed with '0'
                                if (i == value.length() - 2) {
                                    char ch = StringCodec.fromHexDigits(vals[0], '0');
                                    buffer.append(ch);
                                } else {
                                    // A single digit that is not the last inner character waits
                                    // for its partner.
                                    continue;
                                }

                                j = 0;
                            }
                        }
                    }

                    if (j == 1) {
                        buffer.append(StringCodec.fromHexDigits(vals[0], '0'));
                    }

                    hdecStr.append(value.charAt(value.length() - 1));
                }

                if (hexEncoded[0]) {
                    value = hdecStr.toString();
                    hexEncoded[0] = true;
                } else {
                    hexEncoded[0] = false;

                    buffer = new StringBuilder();
                    hdecStr = new StringBuilder(value.length());

                    // A backslash introduces either an octal escape or a one-character escape that
                    // unescape maps. Only the characters at which an iteration starts are copied
                    // into hdecStr.
                    for (int i = 1; i < value.length() - 1; ++i) {
                        String numbers;
                        char ch;
                        hdecStr.append(value.charAt(i));

                        if (value.charAt(i) == '\\') {

                            // octal escape of one to three digits
                            if ((value.length() - i - 2) > 0 && Character.isDigit(value.charAt(i + 1))) {

                                if (Character.isDigit(value.charAt(i + 2))) {
                                    i += 3;

                                    if (Character.isDigit(value.charAt(i))) {
                                        numbers = CharStrings.toText(
                                                new char[]{value.charAt(i - 2), value.charAt(i - 1),
                                                        value.charAt(i)});

                                    } else {
                                        numbers = CharStrings
                                                .toText(new char[]{value.charAt(i - 2), value.charAt(i - 1)});
                                        // With two digits, i steps back so that the loop increment
                                        // lands right after them.
                                        --i;
                                    }

                                } else {
                                    numbers = CharStrings.toText(new char[]{value.charAt(i + 1)});
                                    ++i;
                                }

                                // Character.isDigit also accepts 8 and 9. If parseOctal throws,
                                // the digits are kept as plain characters.
                                try {
                                    ch = (char) StringCodec.parseOctal(numbers);
                                    buffer.append(ch);
                                } catch (ValueException ignored) {
                                    buffer.append(numbers);
                                }

                                continue;
                            }

                            // A backslash without room for an octal escape, or one followed by a
                            // non-digit, unescapes the next character.
                            ++i;
                            ch = StringCodec.unescape(value.charAt(i));

                        } else {
                            ch = value.charAt(i);
                        }
                        buffer.append(ch);
                    }
                }

                if (hexEncoded[0]) {
                    // Only the hex form is upper-cased, so hex digits compare the same regardless
                    // of their input case.
                    hexVal[0] = hdecStr.toString().toUpperCase();

                } else {
                    hexVal[0] = hdecStr.toString();
                }

                escapeVal[0] = buffer.toString();

                string.rawValue = escapeVal[0];
                string.decodedText = hexVal[0];
                string.hexEncoded = hexEncoded[0];
                // The stored text is captured before decryption.
                string.originalValue = string.rawValue;

                // A failed decryption leaves the undecrypted text in rawValue.
                if (isEncoded) {
                    try {
                        string.rawValue = string.getCodecContext().decrypt(string.rawValue, string);
                    } catch (EncryptionException ignored) {
                    }
                }

                clearEncryption(string);

            } catch (ClassCastException e) {
                throw new PdfSyntaxException(e.getMessage());
            }
        }
    }
}
