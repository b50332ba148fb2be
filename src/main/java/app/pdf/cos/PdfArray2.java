/*
 * Represents an array object whose elements live in a local list or, when a delegate array is
 * supplied, are forwarded to that delegate for most reads and writes. Local mutators give each
 * non-indirect element this array's parent as its source and then call propagateDirty(true). The
 * nested ArrayCodec writes an array as '[', its elements in order, then ']'. It reads one back by
 * creating elements from token type codes until it peeks ']'. Both directions push a context frame
 * whose key tracks the index of the element being processed.
 */
package app.pdf.cos;

import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.runtime.lang.system.PdfNumbers;
import app.parser.context.ArrayDelegate;
import app.pdf.io.codec.ContextFrame;
import app.parser.context.DirtyListener;
import app.parser.context.PdfSyntaxException;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;

import java.util.Iterator;

public class PdfArray2 extends AbstractNode implements PdfArray,
        StateHandler {
    /**
     * Local element storage, used only while no delegate is set; read and setValue clear and
     * refill it in place.
     */
    private app.geo.layer.runtime.lang.system.PdfCollection.PdfList items;
    private static Logger2 logger = app.core.util.misc.Utils.getLogger(ArrayCodec.class);
    /**
     * When non-null, most accessors and mutators forward here instead of touching items; read
     * resets it to null before parsing.
     */
    private PdfArray delegate2;

    public PdfArray2(PdfArray delegate2) {
        // The delegate is cast to Trailerable for the owner constructor, so it must implement that
        // type; null passes the cast and is rejected by that constructor's check.
        this((Trailerable) delegate2);
        this.delegate2 = delegate2;
    }

    public PdfArray2(Trailerable trailerable) {
        super(trailerable);
        if (trailerable == null) {
            throw new app.geo.layer.runtime.lang.system.NullArgumentException("trailerable");
        }
        items = new app.geo.layer.runtime.lang.system.PdfCollection.PdfList();
    }

    public PdfArray2(Trailerable trailerable, int capacity) {
        super(trailerable);
        if (trailerable == null) {
            throw new app.geo.layer.runtime.lang.system.NullArgumentException("trailers");
        }
        // Zero is accepted; only negative capacities throw.
        if (capacity < 0) {
            throw new app.geo.layer.runtime.lang.system.PdfException("Capacity should be greather then zero.");
        }
        items = new app.geo.layer.runtime.lang.system.PdfCollection.PdfList(capacity);
    }

    public PdfArray2(Trailerable trailerable, PdfObject[] objects) {
        super(trailerable);
        if (trailerable == null) {
            throw new app.geo.layer.runtime.lang.system.NullArgumentException("trailerable");
        }
        if (objects == null) {
            throw new app.geo.layer.runtime.lang.system.NullArgumentException("objects");
        }
        items = new app.geo.layer.runtime.lang.system.PdfCollection.PdfList();
        // Elements are copied in order without setting their source and without marking the array
        // dirty, unlike add.
        int length = objects.length;
        for (int i = 0; i < length; i++) {
            items.add(objects[i]);
        }
    }

    private boolean hasDelegate() {
        return delegate2 != null;
    }

    @Override
    public PdfObject get(int i) {
        if (hasDelegate()) {
            return delegate2.get(i);
        }
        return (PdfObject) ((app.geo.layer.runtime.lang.system.PdfCollection.PdfList) getValue()).get(i);
    }

    @Override
    public Logger2 getHandler() {
        return logger;
    }

    @Override
    public int getKind() {
        // Same kind code the codec passes to createFrame and compares token type codes against to
        // spot nested arrays.
        return 6;
    }

    @Override
    public void addAll(PdfObject... objects) {
        // Each element goes through add, so each gets its source set and the array is marked dirty
        // once per element; a null argument fails at objects.length.
        for (int i = 0; i < objects.length; i++) {
            add(objects[i]);
        }
    }

    @Override
    public boolean acceptSource(TokenReader reader) {
        // Decides from the next single byte of input.
        return matchBytes(reader.peekBytes(1));
    }

    @Override
    public ArrayDelegate asArrayDelegate() {
        // Each call returns a new codec, so its nested flag starts false.
        return new ArrayCodec();
    }

    @Override
    public void setSource(FunctionContext parent) {
        if (hasDelegate()) {
            delegate2.setSource(parent);
            return;
        }
        // Indirect elements keep their own source; only direct ones are re-parented, and then the
        // array itself.
        Iterator it = itemIterator();
        while (it.hasNext()) {
            PdfObject pdfObject = (PdfObject) it.next();
            if (!pdfObject.isIndirectObject()) {
                pdfObject.setSource(parent);
            }
        }
        super.setSource(parent);
    }

    @Override
    public void add(PdfObject pdfObject) {
        if (hasDelegate()) {
            delegate2.add(pdfObject);
            return;
        }
        if (!pdfObject.isIndirectObject()) {
            pdfObject.setSource(getParent());
        }
        ((app.geo.layer.runtime.lang.system.PdfCollection.PdfList) getValue()).add(pdfObject);
        propagateDirty(true);
    }

    @Override
    public void removeAt(int i) {
        if (hasDelegate()) {
            delegate2.removeAt(i);
            return;
        }
        ((app.geo.layer.runtime.lang.system.PdfCollection.PdfList) getValue()).removeAt(i);
        propagateDirty(true);
    }

    @Override
    public int getCount() {
        if (hasDelegate()) {
            return delegate2.getCount();
        }
        return ((app.geo.layer.runtime.lang.system.PdfCollection.PdfList) getValue()).size();
    }

    @Override
    public FunctionContext getParent() {
        if (hasDelegate()) {
            return delegate2.getParent();
        }
        return super.getParent();
    }

    @Override
    public Object getValue() {
        if (hasDelegate()) {
            return delegate2.getValue();
        }
        return items;
    }

    @Override
    public void set(int index, PdfObject obj) {
        if (hasDelegate()) {
            delegate2.set(index, obj);
        } else {
            ((app.geo.layer.runtime.lang.system.PdfCollection.PdfList) getValue()).set(index, obj);
        }
        // Source is set after storing in either path, including when the delegate holds the
        // element.
        if (!obj.isIndirectObject()) {
            obj.setSource(getParent());
        }
        propagateDirty(true);
    }

    @Override
    public int getStateCode() {
        return 6;
    }

    @Override
    public void insert(PdfObject obj, int index) {
        if (hasDelegate()) {
            delegate2.insert(obj, index);
            return;
        }
        if (!obj.isIndirectObject()) {
            obj.setSource(getParent());
        }
        ((app.geo.layer.runtime.lang.system.PdfCollection.PdfList) getValue()).insert(index, obj);
        propagateDirty(true);
    }

    @Override
    public app.geo.layer.runtime.lang.system.PdfCollection.PdfItem itemIterator() {
        if (hasDelegate()) {
            return delegate2.itemIterator();
        }
        // Returns null instead of an iterator when no local list exists, and iterator() passes
        // that null on unchanged.
        app.geo.layer.runtime.lang.system.PdfCollection.PdfList pdfList = this.items;
        if (pdfList != null) {
            return pdfList.itemIterator();
        }
        return null;
    }

    @Override
    public Iterator iterator() {
        return itemIterator();
    }

    @Override
    public app.geo.layer.runtime.lang.system.PdfCollection.PdfList getObjectRefs() {
        if (hasDelegate()) {
            return delegate2.getObjectRefs();
        }
        return items;
    }

    @Override
    protected final PdfObject newInstance() {
        return app.geo.layer.runtime.factory.ObjectFactory.copy(this);
    }

    // An array starts with '['
    @Override
    public boolean matchBytes(byte[] bytes) {
        return (bytes[0] & 0xff) == 91;
    }

    @Override
    public void setValue(Object value) {
        if (hasDelegate()) {
            delegate2.setValue(value);
            return;
        }
        app.geo.layer.runtime.lang.system.PdfCollection.PdfList castValue = app.core.util.misc.Utils.tryCast(value,
                app.geo.layer.runtime.lang.system.PdfCollection.PdfList.class);
        // tryCast yields null when value is not a PdfList, so any other type is rejected before
        // items is touched.
        if (castValue == null) {
            throw new app.geo.layer.runtime.lang.system.PdfException();
        }
        // Items is cleared before elements are checked, so an element that is not a PdfObject
        // throws with the earlier elements already copied in.
        items.clear();
        Iterator it = castValue.itemIterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!(obj instanceof PdfObject)) {
                throw new app.geo.layer.runtime.lang.system.PdfException("Value should be ArrayList with IPdfPrimitive items.");
            }
            // Elements are stored as given, with no change to their source.
            items.add(obj);
        }
        propagateDirty(true);
    }

    @Override
    public void removeItem(PdfObject item) {
        if (hasDelegate()) {
            delegate2.removeItem(item);
            return;
        }
        ((app.geo.layer.runtime.lang.system.PdfCollection.PdfList) getValue()).remove(item);
        propagateDirty(true);
    }

    static class ArrayCodec implements DirtyListener,
            ArrayDelegate {
        /**
         * Set through notifyDirty; when true, read parses nested array tokens but does not add
         * them as elements.
         */
        private boolean nested;

        private ArrayCodec() {
            this.nested = false;
        }

        private static void encode(OutputSink outputSink, PdfObject pdfObject,
                                      boolean withPosition, long[] newStart) {
            // Tracks whether this call pushed a frame, so finally pops only its own frame.
            boolean pushed = false;
            try {
                int count = 0;
                // Zero stays in newStart when the delegate writer does not set it.
                newStart[0] = 0;
                ArrayDelegate reader = app.geo.layer.runtime.factory.ObjectFactory.getCodec();
                PdfArray2 array = (PdfArray2) pdfObject;
                // A delegating array is written by the shared codec for its delegate, with no
                // brackets or frame added here.
                if (array.hasDelegate()) {
                    if (withPosition) {
                        reader.write(outputSink, array.delegate2, newStart);
                    } else {
                        reader.write(outputSink, array.delegate2);
                    }
                } else {
                    ContextFrame frame = app.geo.layer.runtime.factory.ObjectFactory.createFrame(6);
                    outputSink.getContext().push(frame);
                    pushed = true;
                    if (withPosition) {
                        // Recorded before the opening bracket, so it marks where the array starts
                        // in the output.
                        newStart[0] = outputSink.getPosition();
                    }
                    outputSink.write(app.text.Chars.repeat('[', 1));
                    Iterator it = array.items.itemIterator();
                    while (it.hasNext()) {
                        PdfObject pdfObject2 = (PdfObject) it.next();
                        // The frame key is the element's index, so nested writes see 0, 1, 2 in
                        // order for the element being written.
                        frame.setKey(PdfNumbers.format(count));
                        reader.write(outputSink, pdfObject2);
                        count++;
                    }
                    outputSink.write(app.text.Chars.repeat(']', 1));
                }
            } catch (RuntimeException e) {
                // Any runtime failure is rethrown as PdfSyntaxException carrying only the original
                // message.
                throw new PdfSyntaxException(e.getMessage());
            } finally {
                // Only the frame pushed here is popped; the delegate path pushes no frame of its own.
                if (pushed) {
                    outputSink.getContext().pop();
                }
            }
        }

        @Override
        public void write(OutputSink outputSink, PdfObject obj,
                long[] newStart) {
            newStart[0] = 0;
            encode(outputSink, obj, true, newStart);
        }

        @Override
        public void write(OutputSink outputSink, PdfObject obj) {
            // A throwaway one-slot array lets the shared encode path serve writes that need no
            // start offset.
            encode(outputSink, obj, false, new long[]{0L});
        }

        @Override
        public void read(TokenReader tokenReader, PdfObject[] pdfObjectArr) {
            try {
                ContextFrame frame = app.geo.layer.runtime.factory.ObjectFactory.createFrame(6);
                tokenReader.getContext().push(frame);
                tokenReader.markPosition();
                // Input must start with '['; the bracket is then consumed.
                if (tokenReader.peek() != '[') {
                    throw new PdfSyntaxException();
                }
                tokenReader.readChar();
                PdfArray2 array = (PdfArray2) pdfObjectArr[0];
                // Clearing the delegate makes parsed elements land in the local list and makes
                // later calls use that list.
                array.delegate2 = null;
                // In-progress is set for the whole parse and cleared in finally even when parsing
                // fails.
                array.setInProgress(true);
                try {
                    ArrayDelegate reader = app.geo.layer.runtime.factory.ObjectFactory.getCodec();
                    array.items.clear();
                    int count = 0;
                    boolean done = false;
                    while (!done) {
                        tokenReader.markPosition();
                        // A type code of 0 means no element starts here; any other code picks the
                        // element type to create.
                        int handler = tokenReader.currentToken().getTypeCode();
                        if (handler != 0) {
                            // when nesting is enabled, nested arrays are skipped
                            if (isNested() && handler == 6) {
                                reader.read(tokenReader, new PdfObject[]{app.geo.layer.runtime.factory.ObjectFactory.createObject(handler,
                                        app.core.util.misc.Utils.tryCast(array, Trailerable.class))});
                            } else {
                                // i holds the next count; count advances only after the element is
                                // stored, so keys run 0, 1, 2 for the first three stored elements.
                                int i = count + 1;
                                frame.setKey(PdfNumbers.format(count));
                                // The element is created with this array as its Trailerable and
                                // given the array's parent as source before reading, so it is
                                // already attached while its own content is parsed.
                                PdfObject element = app.geo.layer.runtime.factory.ObjectFactory.createObject(handler,
                                        app.core.util.misc.Utils.tryCast(array, Trailerable.class));
                                if (!element.isIndirectObject()) {
                                    element.setSource(array.getParent());
                                }
                                // The holder lets the codec replace the element; whatever is left
                                // in slot 0 is what gets stored.
                                PdfObject[] holder = {element};
                                reader.read(tokenReader, holder);
                                element = holder[0];
                                array.items.add(element);
                                count = i;
                            }
                        }
                        // With a non-zero code the loop relies on the element read having advanced
                        // the input; only with code 0 and no ']' is one character consumed here so
                        // the loop makes progress.
                        char peek = tokenReader.peek();
                        if (handler == 0 && peek != ']') {
                            tokenReader.readChar();
                        }
                        // The loop ends on peeking ']', which is consumed right after the loop.
                        done = peek == ']';
                    }
                    tokenReader.readChar();
                } finally {
                    array.setInProgress(false);
                }
            } catch (RuntimeException e) {
                throw new PdfSyntaxException(e.getMessage());
            } finally {
                // Pops the frame pushed at the start of read, on success or failure.
                tokenReader.getContext().pop();
            }
        }

        public boolean isNested() {
            return nested;
        }

        @Override
        public void notifyDirty(boolean z) {
            // Sets the flag returned by isNested, which read checks before adding nested array
            // elements.
            this.nested = z;
        }
    }
}
