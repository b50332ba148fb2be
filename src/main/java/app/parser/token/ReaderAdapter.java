package app.parser.token;

import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfContextHolder;
import app.parser.context.StateHandler;

/**
 * Lexer implementation that reads its input from a TokenReader and
 * matches it against a StateHandler.
 */
final class ReaderAdapter extends LexerBase {
    /**
     * Owned by this adapter and disposed with it.
     */
    private TokenReader reader;

    /**
     * Creates a new ReaderAdapter with the specified TokenReader and StateHandler.
     *
     * @param reader the TokenReader to read bytes from
     * @param handler the StateHandler to match against
     * @throws NullArgumentException if reader is null
     */
    public ReaderAdapter(TokenReader reader, StateHandler handler) {
        super(handler);
        if (reader == null) {
            throw new NullArgumentException("reader");
        } else {
            this.reader = reader;
        }
    }

    /**
     * Reads the next token from the input.
     *
     * @return the state code of the matched state, or 0 if none matched
     */
    @Override
    public final int readToken() {
        int result;
        if (needsLookahead()) {
            // When a lookahead is needed, it holds the next 6 bytes.
            lookahead = reader.peekBytes(6);
        }

        // These handler kinds match against the reader itself through acceptSource. All others
        // match the current buffer bytes.
        if ((getStateHandler() instanceof PdfContextHolder) || (getStateHandler() instanceof FunctionContext)) {
            // Saved so a failed acceptSource check leaves the buffer as it was.
            byte[] buffer = getBuffer();
            if (getStateHandler().acceptSource(reader)) {
                result = getStateHandler().getStateCode();
            } else {
                // restore the buffer the source check may have changed
                setBuffer(buffer);
                if (getNext() != null) {
                    // No match hands the token to the next lexer in the chain. The end of the
                    // chain yields 0.
                    result = getNext().readToken();
                } else {
                    result = 0;
                }
            }
        } else if (getStateHandler().matchBytes(getBuffer())) {
            result = getStateHandler().getStateCode();
        } else {
            if (getNext() != null) {
                result = getNext().readToken();
            } else {
                result = 0;
            }
        }

        return result;
    }

    /**
     * Disposes of this adapter and releases resources.
     * Disposes the underlying TokenReader and clears the reference to it.
     */
    @Override
    public final void dispose() {
        super.dispose();
        // The null check and reset make a second dispose call skip the reader.
        if (reader != null) {
            reader.dispose();
            reader = null;
        }
    }
}
