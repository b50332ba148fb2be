package app.parser.token;

import app.parser.context.StateHandler;

/**
 * A lexer of a chain: it matches the bytes ahead against its state handler and hands an
 * unmatched token to the next lexer. The lookahead is the buffer it matches; it is read again
 * while it is unset.
 */
abstract class LexerBase implements BufferedSource {
    protected byte[] lookahead;
    private StateHandler handler;
    private BufferedSource next;

    protected LexerBase(StateHandler handler) {
        this.handler = handler;
    }

    protected boolean needsLookahead() {
        return lookahead == null;
    }

    protected StateHandler getStateHandler() {
        return handler;
    }

    public BufferedSource getNext() {
        return next;
    }

    public void setNext(BufferedSource next) {
        this.next = next;
    }

    @Override
    public byte[] getBuffer() {
        return lookahead;
    }

    @Override
    public void setBuffer(byte[] val) {
        lookahead = val;
    }

    @Override
    public void dispose() {
        if (next != null) {
            next.dispose();
            next = null;
        }
        lookahead = null;
        handler = null;
    }
}
