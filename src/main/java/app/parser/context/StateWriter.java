package app.parser.context;

import app.geo.layer.runtime.lang.system.PdfCollection;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.pdf.cos.PdfObject;
import pdf.document.StringCodec;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.pdf.core.text.TextUtils;

/**
 * State writer implementation.
 *
 * Encodes and reads objects through the encoders of their states.
 * Handles encoder caching, whitespace between tokens, and
 * dirty state tracking.
 */
public class StateWriter implements StateEncoder {
    /**
     * Maps each handler's getHandler() key to an encoder. The first object seen for a key supplies
     * the encoder, and later objects with an equal key reuse it.
     */
    private PdfCollection.ObjectHashMap stateCache;
    private boolean dirty = false;
    /**
     * State code of the last token this writer encoded. 0 means nothing has been written yet, so
     * no leading space is added.
     */
    private int previousState = 0;

    /**
     * Initializes a new StateWriter with an empty state cache.
     */
    public StateWriter() {
        stateCache = new PdfCollection.ObjectHashMap();
    }

    /**
     * Encodes an object to the output sink, using cached encoders.
     * offsets[0] is reset to 0 and passed on to the encoder.
     *
     * @param sink The output sink to write encoded data to
     * @param obj The object to encode
     * @param offsets Array passed on to the encoder
     */
    @Override
    public void encode(OutputSink sink, PdfObject obj, long[] offsets) {
        // The caller's array must have at least one element. Its first slot always starts at 0
        // before the encoder sees it.
        offsets[0] = 0L;
        encodeInternal(sink, obj, true, offsets);
    }

    /**
     * Encodes an object to the output sink without offset tracking.
     *
     * @param sink The output sink to write encoded data to
     * @param obj The object to encode
     */
    @Override
    public void encodeRaw(OutputSink sink, PdfObject obj) {
        // A fresh one-element array keeps encodeInternal's contract even though the encoder never
        // receives it here.
        encodeInternal(sink, obj, false, new long[]{0L});
    }

    /**
     * Reads an object from the token reader.
     *
     * Passes the dirty state to the object's encoder if it listens for it,
     * then lets that encoder read.
     *
     * @param reader The token reader to read from
     * @param objects The objects to read into
     * @throws PdfSyntaxException if the first object is not a StateHandler
     */
    @Override
    public void readInto(TokenReader reader, PdfObject[] objects) {
        try {
            if (!(objects[0] instanceof StateHandler)) {
                throw new PdfSyntaxException();
            }

            // Holding the cache's sync root keeps the dirty notification and the read together
            // against other code locking the same root.
            synchronized (stateCache.getSyncRoot()) {
                TypeUtils.cast(objects[0], StateHandler.class);
                StateEncoder encoder = objects[0].getEncoder();
                DirtyListener listener = TypeUtils.cast(encoder, DirtyListener.class);

                if (listener != null) {
                    // The encoder learns this writer's dirty flag before it reads, so it can act
                    // on it during the read.
                    listener.notifyDirty(getDirty());
                }

                encoder.readInto(reader, objects);
            }

        } catch (ClassCastException e) {
            // Cast failures surface as PdfSyntaxException with the original message, like the
            // non-StateHandler case.
            throw new PdfSyntaxException(e.getMessage());
        }
    }

    /**
     * Internal encoding implementation shared by encode and encodeRaw.
     *
     * Writes whitespace between tokens depending on the state codes and the
     * context level. Caches encoders by the key of the state handler.
     *
     * @param sink The output sink to write to
     * @param obj The object to encode
     * @param useOffsets Whether to pass the offsets on to the encoder
     * @param offsets Array passed on to the encoder if useOffsets is true
     * @throws PdfSyntaxException if obj is not a StateHandler
     */
    public void encodeInternal(OutputSink sink, PdfObject obj, boolean useOffsets, long[] offsets) {
        try {
            if (!(obj instanceof StateHandler)) {
                throw new PdfSyntaxException();
            }

            StateHandler handler = TypeUtils.cast(obj, StateHandler.class);
            StateEncoder encoder = TypeUtils.cast(
                    stateCache.get(handler.getHandler()), StateEncoder.class);

            // Cache miss: store this object's encoder under its key for later calls.
            if (encoder == null) {
                encoder = obj.getEncoder();
                stateCache.put(handler.getHandler(), encoder);
            }

            // Nesting level of the sink's context. It decides spacing and line breaks for state 8.
            int paramIndex = sink.getContext().getLevel();
            int stateCode = handler.getStateCode();
            int prevState = previousState;

            // Write a space before the token when coming from certain states
            if (stateCode != 6 && stateCode != 7 && stateCode != 3 && stateCode != 2 && prevState != 0
                    && (prevState == 8 && paramIndex > 0 || prevState == 5 || prevState == 1
                    || prevState == 10 || prevState == 3)) {
                // Bytes are masked to 0..255 before the char cast. A space is skipped if the last
                // byte already separates tokens, so spaces never double. Example: previous state
                // 5, current state 4, last byte a letter gives one space.
                if (!StringCodec.isLineBreak((char) (sink.getByte() & 0xFF)) &&
                    ' ' != (char) (sink.getByte() & 0xFF)) {
                    sink.writeText(TextUtils.repeat(' ', 1));
                }
            }

            // Start a new line before state 8 at level 0
            if (handler.getStateCode() == 8 && paramIndex == 0 &&
                !StringCodec.isLineBreak((char) (sink.getByte() & 0xFF))) {
                // At level 0, state 8 starts on its own line. CRLF is written only if the last
                // byte is not a line break.
                sink.writeText("\r\n");
            }

            if (useOffsets) {
                encoder.encode(sink, obj, offsets);
            } else {
                encoder.encodeRaw(sink, obj);
            }

            if (obj.isDirty()) {
                // Writing the object clears its dirty flag.
                obj.getStatus().setDirty(false);
            }

            // Updated only after a successful encode. A thrown exception leaves the previous state
            // in place.
            previousState = handler.getStateCode();

        } catch (ClassCastException e) {
            throw new PdfSyntaxException(e.getMessage());
        }
    }

    /**
     * Returns the dirty state of this writer.
     *
     * @return true if dirty, false otherwise
     */
    public boolean getDirty() {
        return dirty;
    }

    /**
     * Sets the dirty state of this writer.
     *
     * @param value true to mark as dirty, false to mark as clean
     */
    public void setDirty(boolean value) {
        dirty = value;
    }
}
