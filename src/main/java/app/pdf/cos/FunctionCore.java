/*
 * Represents a PDF indirect object: an object number, a generation and an optional cached value.
 * Most typed accessors delegate to getParent3, which resolves the value locally or through the
 * trailer's object table. The nested IndirectObjectCodec reads and writes the object's syntax. It
 * chooses between the full "id gen obj … endobj" definition and an "id gen R" reference by the
 * context depth of the reader or sink, and pushes a buffer while a definition is processed.
 * parseIndirectHeader and matchBytes probe input for the same header using a per-thread scratch
 * object.
 */
package app.pdf.cos;

import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.PdfException;
import app.core.runtime.util.RuntimeUtils;
import app.geo.layer.runtime.xref.XrefEntry;
import pdf.document.StringCodec;
import app.parser.context.ArrayDelegate;
import app.parser.context.PdfSyntaxException;
import app.parser.context.StateHandler;
import app.parser.token.BufferedSource;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.geo.layer.util.StringUtils;

public class FunctionCore extends AbstractNode implements FunctionContext, StateHandler {
    /**
     * Logger.
     */
    private static Logger2 logger = RuntimeUtils.getLogger(IndirectObjectCodec.class);

    /**
     * One scratch object per thread, created lazily by initialValue; parseIndirectHeader and
     * matchBytes reuse it instead of allocating on every probe, and all callers on the same thread
     * share it.
     */
    private static ThreadLocal localBuffer = new ThreadLocal() {
        @Override
        protected final synchronized Object initialValue() {
            return ObjectFactory.getReference(10);
        }
    };

    private static PdfObject getLocalBuffer() {
        return (PdfObject) (FunctionCore.localBuffer.get());
    }

    static class IndirectObjectCodec implements ArrayDelegate {


        /**
         * Writes the number from getSize, which resolves through the trailer, then the generation,
         * then either the full definition or " R". When inline is true, the sink position before
         * any output is stored in offset[0], so writeAt can report where the object starts. A
         * non-FunctionCore argument surfaces as PdfSyntaxException.
         */
        private static void writeObject(final OutputSink sink, final
        PdfObject object, boolean inline, final long[] offset) {
            try {
                final FunctionCore indirectObject = (FunctionCore) object;

                final ArrayDelegate codec = ObjectFactory.defaultCodec();


                if (inline) {
                    offset[0] = sink.getPosition();
                }

                {
                    codec.write(sink, ObjectFactory.newNumber(10, indirectObject
                            .getSize()));
                    codec.write(sink, ObjectFactory.newNumber(10, indirectObject
                            .getGeneration()));

                    // Depth zero means a top-level write, so the body is emitted; at any deeper
                    // level only a reference such as "12 0 R" is written.
                    if (sink.getContext().getDepth() == 0) {
                        boolean isAutoTrim = sink.getContext().isAutoTrim();

                        // Auto-trim is switched off only when the value is the document root, and
                        // the finally block restores the saved flag even if writing throws.
                        if (indirectObject.getValue() == indirectObject.getRoot(

                        )) {
                            sink.getContext().setAutoTrim(false);
                        }

                        try {
                            final String cr = StringUtils.repeat('\n', 1);

                            // The buffer is pushed before the value is written, so indirect
                            // objects nested in the value see a nonzero depth and take the
                            // reference branch; finally pops it only when depth is nonzero.
                            sink.getContext().push(ObjectFactory.getBuffer(8));
                            sink.writeText(StringUtils.concat(StringUtils.repeat(' ', 1), "obj", cr));

                            codec.write(sink, (PdfObject) indirectObject.getValue());
                            sink.writeText(StringUtils.prefixConcat('\r', cr, "endobj", cr));

                        } finally {
                            if (sink.getContext().getDepth() != 0) {
                                sink.getContext().pop();
                            }

                            sink.getContext().setAutoTrim(isAutoTrim);
                        }
                    } else {
                        sink.writeText(StringUtils.fromChars(new char[]{
                                        ' ', 'R'}
                        ));
                    }
                }
            } catch (ClassCastException e) {
                throw new PdfSyntaxException(e.getMessage());
            }
        }

        @Override
        public void write(final OutputSink output, final PdfObject
                targetObj, final long[] offset) {
            // Resets offset[0]; because inline is true, writeObject then overwrites it with the
            // sink position.
            offset[0] = 0;

            writeObject(output, targetObj, true, offset);
        }

        @Override
        public void write(final OutputSink output, final PdfObject
                targetObj) {
            // A throwaway offset array is passed because inline is false and no position is
            // recorded.
            writeObject(output, targetObj, false, new long[]{0L});
        }

        /**
         * Fills the FunctionCore held in inData[0]. Whether a reference or a definition is
         * expected depends only on the reader's context depth, not on which keyword follows. A
         * reference clears the cached value, and a negative object number replaces inData[0] with
         * an EmptyNode. Type-4 tokens are skipped before the numbers, before the value and before
         * endobj.
         */
        @Override
        public void read(final TokenReader reader, final PdfObject[]
                inData) {
            final FunctionCore indirectObject;

            try {
                indirectObject = (FunctionCore) inData[0];

                final PdfObject objectIdRef = ObjectFactory.getReference(10);
                final PdfObject generationRef = ObjectFactory.getReference(10);
                final PdfObject[] objectId = {objectIdRef};
                final PdfObject[] generation = {generationRef};
                final ArrayDelegate codec = ObjectFactory.defaultCodec();
                final BufferedSource input = reader.getSource();
                int firstCharType = input.readToken();

                // Leading tokens of type 4 are read and skipped.
                while (firstCharType == 4) {
                    codec.read(reader, new PdfObject[]{
                                    ObjectFactory.getReference(firstCharType)}
                    );
                    reader.skipWhitespace();
                    firstCharType = reader.getSource().readToken();
                }

                codec.read(reader, objectId);
                codec.read(reader, generation);

                long streamPos = reader.getPosition();

                // The parsed numbers are stored raw; getSize later maps objectId through the
                // trailer.
                indirectObject.objectId = objectId[0].asNumber().intValue();
                indirectObject.generation = generation[0].asNumber()
                        .intValue();

                if (streamPos != reader.getPosition()) {
                    reader.seek(0, 0);
                    reader.seek(streamPos, 0);
                }

                // Inside a container only a reference is accepted, and anything other than 'R'
                // after the two numbers throws PdfSyntaxException.
                if (reader.getContext().getDepth() > 0) {
                    reader.skipWhitespace();

                    if (reader.peek() == 'R') {
                        reader.readChar();

                        // With value cleared, getValue resolves the object through the trailer by
                        // id and generation.
                        indirectObject.value = null;

                        if ((objectId[0].asNumber() == null) ||
                                (objectId[0].asNumber().intValue() < 0)) {
                            inData[0] = new EmptyNode();
                        }
                    } else {
                        throw new PdfSyntaxException("Wrong object format.");
                    }
                } else {
                    try {
                        reader.getContext().push(ObjectFactory.getBuffer(8));
                        reader.skipWhitespace();

                        // Any keyword other than "obj" rejects the input; readChars below then
                        // reads the three keyword characters.
                        final String objectString = reader.readString(3);

                        if (!"obj".equals(objectString)) {
                            throw new PdfSyntaxException("Wrong object format.");
                        }

                        reader.readChars(new char[3], 0, 3);

                        reader.skipWhitespace();

                        int secondCharType = reader.getSource().readToken();

                        while (secondCharType == 4) {
                            codec.read(reader, new PdfObject[]{
                                            ObjectFactory.getReference(secondCharType)}
                            );
                            reader.skipWhitespace();
                            secondCharType = reader.getSource().readToken();
                        }

                        // The value object is created from the token type just read and parented
                        // to this object before decoding. The codec may replace internal[0], and
                        // whatever it leaves there becomes the value.
                        final PdfObject poly = ObjectFactory.newObject(
                                secondCharType, RuntimeUtils.cast(indirectObject, Trailerable.class)
                        );

                        poly.setSource(indirectObject);

                        final PdfObject[] internal = {poly};

                        codec.read(reader, internal);

                        indirectObject.value = internal[0];

                        reader.skipWhitespace();

                        final BufferedSource _input = reader.getSource()
                                ;
                        int thirdCharType = _input.readToken();

                        while (thirdCharType == 4
                                ) {
                            codec.read(reader,
                                       new PdfObject[]{
                                               ObjectFactory.getReference(thirdCharType)
                                       }
                            );
                            reader.skipWhitespace();
                            thirdCharType = reader.getSource()
                                    .readToken();
                        }

                        // A missing "endobj" does not raise an error here; whitespace is skipped
                        // and the six keyword characters are read only when they match.
                        if (!"endobj".equals(reader.readString(6))) {
                            reader.skipWhitespace();
                        }

                        if ("endobj".equals(reader.readString(6))) {
                            reader.readChars(new char[6], 0, 6);
                        }
                    } finally {
                        // The guard avoids popping a context whose depth is already zero.
                        if (reader.getContext().getDepth() != 0) {
                            reader.getContext().pop();
                        }
                    }
                }
            } catch (ClassCastException e) {
                throw new PdfSyntaxException(e.getMessage());
            }
        }

        private IndirectObjectCodec() {
        }
    }



    /**
     * Object number as parsed or given, -1 until set; getSize returns the trailer's mapping of it,
     * not the raw field.
     */
    private int objectId;
    /**
     * Generation number, -1 until set.
     */
    private int generation;
    /**
     * Locally cached value; when it is null, getValue looks the object up in the trailer.
     */
    private PdfObject value;

    /**
     * Both numbers start at -1 and are filled in later, for example by IndirectObjectCodec.read.
     */
    public FunctionCore() {
        objectId = -1;
        generation = -1;
    }

    /**
     * Requires a non-null trailerable, but the check runs only after the super call has already
     * received it.
     */
    public FunctionCore(final Trailerable trailerable) {
        super(trailerable);

        if (trailerable == null) {
            throw new NullArgumentException("trailerable");
        }

        objectId = -1;
        generation = -1;
    }

    public FunctionCore(final Trailerable trailerable, final int
            objectId, final int generation) {
        this(trailerable, objectId, generation, null);
    }


    /**
     * Negative numbers throw PdfException, while zero is accepted for both.
     */
    public FunctionCore(final Trailerable trailerable, final int
            objectId, final int generation, final PdfObject value) {
        this(trailerable);

        if (objectId < 0) {
            throw new PdfException("ObjectID should be positive.", "objectId");
        }

        this.objectId = objectId;

        if (generation < 0) {
            throw new PdfException("Generation should be positive.", "objectId");
        }

        this.generation = generation;

        if (value != null) {
            this.value = value;

            // Registration happens only when a value is supplied; the three-argument constructor
            // passes null and skips it.
            trailerable.getTrailer().register(this);
            this.value.setSource(this);

        }
    }

    /**
     * @return Logger instance.
     */
    @Override
    public Logger2 getHandler() {
        return logger;
    }

    /**
     * equals compares this resolved id rather than the objectId field.
     */
    @Override
    public int getSize() {
        return getTrailer().resolveObjectId(objectId);
    }

    @Override
    public XrefEntry getInputSource() {
        return getTrailer().getEntry(this);
    }

    /**
     * Central resolver for the delegating accessors: a missing value becomes
     * ObjectFactory.nullObject(), so asNumber, asDictionary, toString and similar calls never get
     * a null receiver from here.
     */
    @Override
    public PdfObject getParent3() {
        if (getValue() == null) {
            return ObjectFactory.nullObject();
        }

        return (PdfObject) getValue();
    }

    @Override
    public int getKind() {
        return 8;
    }

    @Override
    public PdfBoolean asBoolean() {
        return getParent3().asBoolean();
    }

    @Override
    public boolean isIndirect2() {
        // Indirect status lives in the trailer; setIndirect also writes it there.
        return getTrailer().contains(this);
    }

    @Override
    public boolean acceptSource(final TokenReader reader) {
        return parseIndirectHeader(reader, true, new int[]{0}, new int[]{0});
    }

    @Override
    public ArrayDelegate asArrayDelegate() {
        return new FunctionCore.IndirectObjectCodec();
    }

    @Override
    public Leaf getType() {
        return getParent3().getType();
    }

    /**
     * An indirect object's parent cannot be reassigned; every call throws FontException, and
     * getParent always returns this.
     */
    @Override
    public void setSource(final FunctionContext parent) {
        throw new FontException();
    }

    @Override
    public PdfDictionary asDictionary() {
        return getParent3().asDictionary();
    }

    @Override
    public int getGeneration() {
        return generation;
    }

    /**
     * Equal to any FunctionContext with the same resolved size and generation, whether or not it
     * is a FunctionCore, and the cached values are never compared. For example, two objects for "5
     * 0" are equal even if only one has its value loaded.
     */
    @Override
    public boolean equals(final Object obj) {
        FunctionContext reference = RuntimeUtils.cast(obj, FunctionContext.class);

        return (reference != null) && (getSize() == reference.getSize()) &&
                (getGeneration() == reference.getGeneration());
    }

    @Override
    public FunctionContext getParent() {
        return this;
    }

    /**
     * The cached value comes first; otherwise the trailer is queried by (getSize, generation). If
     * the trailer returns this same object, the result is nullObject() rather than a recursive
     * call; another object yields that object's value, and no registration yields null.
     */
    @Override
    public Object getValue() {
        final Object currentObject = value;

        if (currentObject != null) {
            return currentObject;
        } else {
            PdfObject object = getTrailer().getObject(getSize(),
                                                   getGeneration()
            );

            if ((object != null) && (object == this)) {
                return ((value == null) ? ObjectFactory.nullObject()
                        : value);
            } else if (object != null) {
                return object.getValue();
            } else {
                return null;
            }
        }
    }

    /**
     * Hashes the resolved size and generation, the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        return (31 * getSize()) + getGeneration();
    }

    @Override
    public int getStateCode() {
        return 8;
    }

    @Override
    public Token asStream() {
        return getParent3().asStream();
    }

    @Override
    public PdfString asName() {
        return getParent3().asName();
    }




    @Override
    protected final PdfObject newInstance() {
        return ObjectFactory.createFor(this, getTrailer().getOwner(), 0);
    }

    /**
     * Splits the bytes on spaces and needs at least three chunks: the scratch object must accept
     * the first two, and the third must start with 'R' or match "obj". With "12 0 R" the chunks
     * are "12", "0" and "R", so the result is true if the scratch object accepts both numbers; "12
     * 0" has only two chunks and returns false.
     */
    @Override
    public boolean matchBytes(final byte[] inData) {
        final PdfObject objectIdRef = FunctionCore.getLocalBuffer();
        final byte[][] chunks = StringCodec.split(inData, ' ');

        if (chunks.length < 3) {
            return false;
        }
        return (((StateHandler) objectIdRef).matchBytes(chunks[0]) && (((StateHandler) FunctionCore
                .getLocalBuffer()
                        ).matchBytes(
                chunks[1]) && (((chunks[2][0] & 0xff) == 'R') || StringCodec.matches(
                chunks[2], "obj"))));
    }

    @Override
    public PdfNumber asNumber() {
        return getParent3().asNumber();
    }

    @Override
    public Container asNameObject() {
        return getParent3().asNameObject();
    }

    /**
     * A value that is already cached is simply replaced. Otherwise, if the trailer holds nothing
     * or this very object for the id, the value is cached here; if it holds another object, the
     * value is forwarded to that object. Only this uncached branch registers with the trailer. Any
     * cached value is then reparented to this object, and the object is marked modified.
     */
    @Override
    public void setValue(final Object inData) {
        if (value != null) {
            value = (PdfObject) inData;
        } else {
            final PdfObject ref = getTrailer().getObject(getSize(), getGeneration());

            if (((ref != null) && (ref == this)) || (ref == null)) {
                value = (PdfObject) inData;
            } else {
                ref.setValue(inData);
            }

            getTrailer().register(this);
        }

        if (value != null) {
            value.setSource(this);
        }

        propagateDirty(true);
    }

    @Override
    public PdfArray toArray() {
        return getParent3().toArray();
    }

    @Override
    public String toString() {
        return getParent3().toString();
    }

    @Override
    public FunctionContext getParentObject() {
        return this;
    }

    @Override
    public PdfContextHolder getContextHolder() {
        return getParent3().getContextHolder();
    }


    /**
     * Reads a number, a generation and a three-character keyword from the current position, and
     * returns true only when the keyword fits the depth. objNum and genNum stay -1 for any part
     * that was not read. When back is true, as in acceptSource, the position saved at entry is
     * restored, so the probe consumes no input.
     */
    public boolean parseIndirectHeader(final TokenReader reader,
            final boolean back, final int[] objNum, final int[] genNum) {
        long ths = reader.getPosition();
        objNum[0] = -1;
        genNum[0] = -1;

        boolean matched = false;

        final PdfObject firstRef = FunctionCore.getLocalBuffer();

        if (((StateHandler) firstRef).acceptSource(reader)) {
            final ArrayDelegate codec = ObjectFactory.defaultCodec();

            final PdfObject[] objectIdHolder = {firstRef};

            codec.read(reader, objectIdHolder);

            final PdfObject objectIdValue = objectIdHolder[0];

            objNum[0] = objectIdValue.asNumber().intValue();

            reader.skipWhitespace();

            final PdfObject secondRef = FunctionCore.getLocalBuffer();

            if (((StateHandler) secondRef).acceptSource(reader)) {
                final PdfObject[] generationHolder = {secondRef};

                codec.read(reader, generationHolder);

                genNum[0] = generationHolder[0].asNumber().intValue();

                reader.skipWhitespace();

                final char[] objString = new char[3];
                final int startIndex = reader.getContext().getDepth();

                reader.readChars(objString, 0, 3);

                // Nested objects are references ("R"), top-level ones are definitions ("obj").
                if (startIndex > 0) {
                    matched = objString[0] == 'R';
                } else {
                    matched = "obj".equals(StringUtils.fromChars(objString));
                }
            }
        }

        // The reader position is restored whether or not the header matched.
        if (back) {
            reader.seek(ths, 0);
        }

        return matched;
    }

    @Override
    public void setIndirect(final boolean inData) {
        getTrailer().setIndirect(this, inData);
    }
}
