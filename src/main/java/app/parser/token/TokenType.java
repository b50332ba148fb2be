package app.parser.token;

/**
 * The kind of a token ahead of a reader: the state code of the object it starts, 0 for none.
 */
public final class TokenType {
    private final int type;

    public TokenType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getTypeCode() {
        return type;
    }
}
