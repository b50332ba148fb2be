package app.parser.token;

import app.parser.context.StateHandler;

/**
 * A lexer of a chain that lets its state handler probe the reader itself, for handlers that
 * match a lookahead of their own length (null matches exactly four bytes).
 */
final class ProbeLexer extends LexerBase {
    private final TokenReader reader;

    ProbeLexer(TokenReader reader, StateHandler handler) {
        super(handler);
        this.reader = reader;
    }

    @Override
    public int readToken() {
        if (getStateHandler().acceptSource(reader)) {
            return getStateHandler().getStateCode();
        }
        return getNext() != null ? getNext().readToken() : 0;
    }
}
