package app.parser.token;

import app.geo.layer.pdf.parser.stream.StringToken;
import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.parser.context.ArrayDelegate;
import app.parser.context.StateHandler;
import app.pdf.core.document.parser.context.ParserContext;
import app.pdf.cos.PdfObject;
import app.pdf.cos.Trailerable;
import pdf.document.StringCodec;

/**
 * Reads PDF text from a buffer, one char per byte. The lexer from getSource tells the kind of the
 * token ahead by asking the state handler of each kind in turn.
 */
public class BufferReader implements TokenReader, StringToken {
    /**
     * Kinds whose handlers the lexer asks, in this order: indirect objects probe the reader itself
     * and come first. Strings (2), dictionaries (7) and streams (9, before 8) join once the
     * factory makes them.
     */
    private static final int[] TOKEN_KINDS = {8, 4, 3, 6, 5, 1, 10};

    private final DataBuffer buffer;
    private final ParserContext context = new ParserContext();

    public BufferReader(DataBuffer buffer) {
        this.buffer = buffer;
    }

    private int nextByte() {
        byte[] one = new byte[1];
        return buffer.read(one, 0, 1) > 0 ? one[0] & 0xFF : -1;
    }

    private boolean startsHere(String text, boolean caseSensitive) {
        String ahead = readString(text.length());
        return caseSensitive ? ahead.equals(text) : ahead.equalsIgnoreCase(text);
    }

    @Override
    public String readChoice(String[] args, String[] types, boolean caseSensitive) {
        for (String start : args) {
            if (!start.isEmpty() && startsHere(start, caseSensitive)) {
                seek(start.length(), 1);
                break;
            }
        }
        boolean anyEnd = false;
        for (String end : types) {
            anyEnd |= !end.isEmpty();
        }
        if (!anyEnd) {
            return readLine();
        }
        StringBuilder text = new StringBuilder();
        while (!isAtEnd()) {
            for (String end : types) {
                if (!end.isEmpty() && startsHere(end, caseSensitive)) {
                    seek(end.length(), 1);
                    return text.toString();
                }
            }
            text.append(readChar());
        }
        return text.toString();
    }

    @Override
    public char peek() {
        return (char) (readRawByte() & 0xFF);
    }

    /**
     * At the end of the input, returns 0 and leaves the position where it is.
     */
    @Override
    public byte readByte() {
        int b = nextByte();
        return b < 0 ? 0 : (byte) b;
    }

    @Override
    public int readChars(char[] buf, int off, int len) {
        int count = 0;
        while (count < len) {
            int b = nextByte();
            if (b < 0) {
                break;
            }
            buf[off + count++] = (char) b;
        }
        return count;
    }

    /**
     * Bytes past the end of the input are zero.
     */
    @Override
    public byte[] peekBytes(int count) {
        long position = getPosition();
        byte[] bytes = new byte[count];
        int read = 0;
        while (read < count) {
            int n = buffer.read(bytes, read, count - read);
            if (n <= 0) {
                break;
            }
            read += n;
        }
        seek(position, 0);
        return bytes;
    }

    @Override
    public int readBytes(byte[] buf, int off, int len) {
        return buffer.read(buf, off, len);
    }

    /**
     * The byte at the position, which is not consumed.
     */
    @Override
    public byte readRawByte() {
        return peekBytes(1)[0];
    }

    @Override
    public char readChar() {
        return (char) (readByte() & 0xFF);
    }

    /**
     * Reads to the end of the line and consumes the CR, LF or CR LF that ends it.
     */
    @Override
    public String readLine() {
        StringBuilder line = new StringBuilder();
        while (!isAtEnd()) {
            char c = readChar();
            if (c == '\n') {
                break;
            }
            if (c == '\r') {
                if (!isAtEnd() && peek() == '\n') {
                    readChar();
                }
                break;
            }
            line.append(c);
        }
        return line.toString();
    }

    /**
     * The next count chars, which are not consumed; fewer at the end of the input.
     */
    @Override
    public String readString(int count) {
        long position = getPosition();
        char[] chars = new char[count];
        int read = readChars(chars, 0, count);
        seek(position, 0);
        return new String(chars, 0, read);
    }

    @Override
    public String readString() {
        StringBuilder text = new StringBuilder();
        while (!isAtEnd()) {
            char c = peek();
            if (StringCodec.isWhitespace(c) || "()<>[]{}/%".indexOf(c) >= 0) {
                break;
            }
            text.append(readChar());
        }
        return text.toString();
    }

    /**
     * Reads the object ahead, of the kind its first token tells, as one of the holder's objects.
     */
    @Override
    public PdfObject openSection(Trailerable holder) {
        markPosition();
        PdfObject[] result = {ObjectFactory.newObject(currentToken().getType(), holder)};
        ArrayDelegate codec = ObjectFactory.defaultCodec();
        codec.read(this, result);
        return result[0];
    }

    @Override
    public DataBuffer getLexer() {
        return buffer;
    }

    @Override
    public void skipWhitespace() {
        while (!isAtEnd() && StringCodec.isWhitespace(peek())) {
            readByte();
        }
    }

    @Override
    public void skipLine() {
        readLine();
    }

    /**
     * Moves to the start of the next token, past any white space.
     */
    @Override
    public void markPosition() {
        skipWhitespace();
    }

    @Override
    public ParserContext getContext() {
        return context;
    }

    @Override
    public long getPosition() {
        return buffer.position();
    }

    @Override
    public long seek(long offset, int seekType) {
        return buffer.seek(offset, seekType);
    }

    @Override
    public boolean isAtEnd() {
        return buffer.position() >= buffer.length();
    }

    @Override
    public TokenType currentToken() {
        return new TokenType(getSource().readToken());
    }

    @Override
    public TokenType peekToken() {
        return currentToken();
    }

    /**
     * A new lexer chain over this reader; its lookahead is read afresh on each call.
     */
    @Override
    public BufferedSource getSource() {
        LexerBase first = null;
        LexerBase last = null;
        for (int kind : TOKEN_KINDS) {
            PdfObject handler = ObjectFactory.getReference(kind);
            LexerBase lexer = kind == 1 ? new ProbeLexer(this, (StateHandler) handler)
                    : new ReaderAdapter(this, (StateHandler) handler);
            if (first == null) {
                first = lexer;
            } else {
                last.setNext(lexer);
            }
            last = lexer;
        }
        return first;
    }

    @Override
    public void dispose() {
    }
}
