package app.parser.context;

import app.geo.layer.runtime.lang.system.Logger2;
import app.pdf.cos.PdfObject;
import app.parser.token.TokenReader;

/**
 * Interface for a parser state.
 * Provides methods for matching input against the state and for
 * tracking whether the state has been modified.
 */
public interface StateHandler {
    /**
     * Notifies the handler that the dirty state has changed.
     * @param isDirty the new dirty state
     */
    void onDirtyChanged(boolean isDirty);

    /**
     * Checks if the input matches this state.
     * @param input raw byte array to check
     * @return true if the input matches this state
     */
    boolean matchBytes(byte[] input);

    /**
     * Checks if the input matches this state, given a reader and objects.
     * @param input raw byte array to check
     * @param context reader for the match
     * @param result objects for the match
     * @return true if the input matches this state
     */
    boolean matchWithContext(byte[] input, TokenReader context, PdfObject[] result);

    /**
     * Returns the key under which the encoder for this state is cached.
     * @return the key of this state
     */
    Logger2 getHandler();

    /**
     * Returns the integer code for this parser state.
     * @return integer code representing this state
     */
    int getStateCode();

    /**
     * Tests whether this state accepts a given input source.
     * @param source input source to test
     * @return true if this state accepts the input
     */
    boolean acceptSource(TokenReader source);
}
